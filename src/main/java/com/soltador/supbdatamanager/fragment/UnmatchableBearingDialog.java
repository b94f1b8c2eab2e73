/*
 * Shows a warning that a bearing cannot be matched, with formatted text and a close button that
 * reports back to the host. The host context must implement NoticeDialogListener. onAttach stores
 * the listener, and the close button calls it with this dialog, which leaves any dismissal to the
 * host.
 */
package com.soltador.supbdatamanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.frequency.UnmatchableBearingBinding;

public final class UnmatchableBearingDialog extends DialogFragment {
    public interface NoticeDialogListener {
        void onDialogAction(DialogFragment dialog);
    }

    /**
     * Set in onAttach and null until then, which is why the click handlers check it.
     */
    private NoticeDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UnmatchableBearingBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
                R.layout.unmatchable_bearing,
                null,
                false
        );
        // The window comes from DialogFragment, and its content is the view returned by
        // onCreateView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        TextView textView = binding.titleText;
        String text = getString(R.string.wrong_type_warning_other);
        // The string is parsed as HTML into styled text; this fromHtml overload with flags needs
        // API 24.
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDialogListener listener = getListener();
                if (listener != null)
                    listener.onDialogAction(UnmatchableBearingDialog.this);
            }
        });
        return dialog;
    }

    public NoticeDialogListener getListener() {
        return listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here, at attach time, rather than on the first click.
        try {
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to the container, because the fragment framework adds the returned root
        // itself.
        UnmatchableBearingBinding binding =
                UnmatchableBearingBinding.inflate(
                        inflater,
                        container,
                        false
                );
        TextView textView = binding.titleText;
        String text = getString(R.string.wrong_type_warning_other);
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDialogListener listener = getListener();
                if (listener != null)
                    listener.onDialogAction(UnmatchableBearingDialog.this);
            }
        });
        return binding.getRoot();
    }
}
