/*
 * Text view with two states that rebuilds its whole text on every state change. Collapsed shows an
 * HTML-formatted title followed by a right-aligned gray suffix. Expanded shows the title, a period
 * and an explanation, then a different gray suffix. A built-in click handler toggles the state,
 * and each change rebuilds the text through setState and then notifies the optional
 * ChangeListener. The view always starts COLLAPSED, and outside click listeners are refused.
 */
package com.soltador.skfbearingdatakit.ui.utils.models;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltador.skfbearingdatakit.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HighInterferenceTextView extends AppCompatTextView {
    private int highlightColor;
    /**
     * Drives which text is shown; it changes only through setState.
     */
    private State state;
    private String collapsedSuffix;
    private String expandedSuffix;
    /**
     * Optional. A listener set after construction misses the initial COLLAPSED call, because the
     * constructor runs setState before any listener can be attached.
     */
    private ChangeListener changeListener;

    public final ChangeListener getChangeListener() {
        return this.changeListener;
    }

    public final void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public final State getState() {
        return this.state;
    }

    // Clicking the view toggles between the expanded and collapsed text
    private final void setupClickListener() {
        // Calls the superclass method directly, because this class's own setOnClickListener always
        // throws.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                toggleState();
            }
        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Blocks any other click listener, which would replace the toggle behavior.
        throw new UnsupportedOperationException("You can not use OnClickListener in HighInterferenceTextView");
    }

    private final SpannedString buildExpandedText() {
        // The title string is parsed as HTML in compact mode, so its markup becomes styling spans.
        SpannedString colorTitle = new SpannedString(Html.fromHtml(this.getContext().getString(R.string.high_interference_title), Html.FROM_HTML_MODE_COMPACT));
        String explanation = this.getContext().getString(R.string.high_interference_explanation);
        Intrinsics.checkNotNullExpressionValue(explanation, "this.context.getString(R…can_static_match_found_2)");
        Spannable spannableSuffix = SpannableString.valueOf(this.expandedSuffix);
        Intrinsics.checkExpressionValueIsNotNull(spannableSuffix, "SpannableString.valueOf(this)");
        // ALIGN_OPPOSITE pushes the suffix to the far edge. The suffix's leading "\n\n" starts its
        // own paragraph, so the alignment does not touch the title.
        spannableSuffix.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, this.expandedSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder = builder.append(colorTitle);
        // With title "T", explanation "E" and suffix "\n\nS", the text reads "T.\n\nE\n\nS".
        builder = builder.append((".\n\n" + explanation));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.highlightColor);
        // start is taken before the suffix is appended, so the gray span covers only the suffix.
        int start = builder.length();
        builder.append(spannableSuffix);
        int end = builder.length();
        int flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
        builder.setSpan(colorSpan, start, end, flags);

        // Returns an immutable copy of the builder's text and spans.
        return new SpannedString(builder);
    }

    private final SpannedString buildCollapsedText() {
        // Collapsed text has no period or explanation: title "T" with suffix "\n\nS" gives
        // "T\n\nS".
        SpannedString colorTitle = new SpannedString(Html.fromHtml(this.getContext().getString(R.string.high_interference_title), Html.FROM_HTML_MODE_COMPACT));
        Spannable spannableSuffix = SpannableString.valueOf(this.collapsedSuffix);
        Intrinsics.checkExpressionValueIsNotNull(spannableSuffix, "SpannableString.valueOf(this)");
        spannableSuffix.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, this.collapsedSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder = builder.append(colorTitle);
        int color = this.highlightColor;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int start = builder.length();
        builder.append(spannableSuffix);
        int end = builder.length();
        int flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
        builder.setSpan(colorSpan, start, end, flags);
        return new SpannedString(builder);
    }

    private final void toggleState() {
        State current = this.state;

        // Each click flips to the other state, which rebuilds the text.
        switch (current) {
            case EXPANDED:
                this.setState(State.COLLAPSED);
                break;
            case COLLAPSED:
                this.setState(State.EXPANDED);
                break;
        }
    }

    private final void setState(State state) {
        // The state is stored first, so a listener that calls getState sees the new value.
        this.state = state;
        SpannedString newText;
        switch (state) {
            case EXPANDED:
                newText = this.buildExpandedText();
                break;
            case COLLAPSED:
                newText = this.buildCollapsedText();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The text is replaced before the listener runs, so the listener sees the updated content.
        this.setText(newText);
        ChangeListener listener = this.changeListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }

    }

    public HighInterferenceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both suffixes and the color must be set before setState, because the text builders read
        // them.
        this.state = State.COLLAPSED;
        this.collapsedSuffix = "\n\n" + this.getContext().getString(R.string.high_interference_collapsed_suffix);
        this.expandedSuffix = "\n\n" + this.getContext().getString(R.string.high_interference_expanded_suffix);
        this.highlightColor = Color.GRAY;
        this.setupClickListener();
        this.setState(this.state);
    }

    public HighInterferenceTextView(Context context, AttributeSet attributeSet, int defaultStyle, int defStyle, DefaultConstructorMarker constructorMarker) {
        // defStyle acts as a bit mask. Bit 2 replaces attributeSet with null, and bit 4 replaces
        // defaultStyle with 0.
        this(context, (defStyle & 2) != 0 ? (AttributeSet) null : attributeSet, (defStyle & 4) != 0 ? 0 : defaultStyle);
    }

    public HighInterferenceTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the XML attributes and uses 0 as the default style attribute.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Receives the new state after each change, including the one made during construction.
     */
    public interface ChangeListener {
        void onStateChanged(HighInterferenceTextView.State state);
    }

    public enum State {
        EXPANDED,

        COLLAPSED;

    }
}
