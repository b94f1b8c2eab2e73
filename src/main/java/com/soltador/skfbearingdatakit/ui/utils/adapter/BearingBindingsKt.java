/*
 * Static helpers that style a view from a model item. The first parameter is always the view being
 * updated. Each helper reads the item's value, selected flag, direction or result status, then
 * sets text, an image resource, a background tint, colors or visibility on that view. No state is
 * kept between calls, so a later call overwrites only what it touches and leaves the rest from
 * earlier calls.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.bearing.Severity;
import com.soltador.skfbearingdatakit.ui.main.BearingResult;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

import kotlin.jvm.internal.Intrinsics;

public final class BearingBindingsKt {
    /**
     * Shows the amount and highlights it when selected
     */
    public static final void setAmountText(TextView $this$setAmountText, BearingAmount item) {
        Intrinsics.checkNotNullParameter($this$setAmountText, "$this$setAmountText");
        Intrinsics.checkNotNullParameter(item, "item");
        // The int amount becomes plain text, so a value of 4 shows as "4".
        $this$setAmountText.setText(String.valueOf(item.getValue()));
        if (item.isSelected()) {
            // Selected: white text on the view's existing background drawable, which is tinted
            // dark green.
            $this$setAmountText.setTextColor($this$setAmountText.getResources().getColor(R.color.colorWhite, null));
            $this$setAmountText.getBackground().setTint($this$setAmountText.getResources().getColor(R.color.colorDarkGreen, null));
        } else {
            // Unselected: dark green text, and the background tint list is cleared.
            $this$setAmountText.setTextColor($this$setAmountText.getResources().getColor(R.color.colorDarkGreen, null));
            $this$setAmountText.setBackgroundTintList(null);
        }
    }

    /**
     * Direction arrow for a matched bearing
     */
    public static final void setDirectionImageMatched(ImageView $this$setDirectionImageMatched, BearingArrangementDirection item) {
        Intrinsics.checkNotNullParameter($this$setDirectionImageMatched, "$this$setDirectionImageMatched");
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the exact string "<" picks a left arrow; ">" and any other value fall through to
        // the right arrow. The selected flag then picks between the two images for that side.
        if (Intrinsics.areEqual(item.getItemDirection(), "<")) {
            if (item.isSelected()) {
                $this$setDirectionImageMatched.setImageResource(R.drawable.ic_direction_left_matched_selected);
            } else {
                $this$setDirectionImageMatched.setImageResource(R.drawable.ic_direction_left_matched_not_selected);
            }
        } else if (item.isSelected()) {
            $this$setDirectionImageMatched.setImageResource(R.drawable.ic_direction_right_matched_selected);
        } else {
            $this$setDirectionImageMatched.setImageResource(R.drawable.ic_direction_right_matched_not_selected);
        }
    }

    /**
     * Direction arrow while choosing an arrangement
     */
    public static final void setDirectionImageSelected(ImageView $this$setDirectionImageSelected, BearingArrangementDirection item) {
        Intrinsics.checkNotNullParameter($this$setDirectionImageSelected, "$this$setDirectionImageSelected");
        Intrinsics.checkNotNullParameter(item, "item");
        // Same left/right split as setDirectionImageMatched, but it uses the selection-screen
        // drawables.
        if (Intrinsics.areEqual(item.getItemDirection(), "<")) {
            if (item.isSelected()) {
                $this$setDirectionImageSelected.setImageResource(R.drawable.ic_direction_left_selection_selected);
            } else {
                $this$setDirectionImageSelected.setImageResource(R.drawable.ic_direction_left_selection_not_selected);
            }
        } else if (item.isSelected()) {
            $this$setDirectionImageSelected.setImageResource(R.drawable.ic_direction_right_selection_selected);
        } else {
            $this$setDirectionImageSelected.setImageResource(R.drawable.ic_direction_right_selection_not_selected);
        }
    }

    /**
     * Tints the background of a selected arrangement, otherwise clears the tint
     */
    public static final void setDirectionLayout(LinearLayout $this$setDirectionLayout, BearingArrangement item) {
        Intrinsics.checkNotNullParameter($this$setDirectionLayout, "$this$setDirectionLayout");
        // A null item counts as unselected, so the tint is cleared.
        if (item != null && item.isSelected()) {
            Drawable background = $this$setDirectionLayout.getBackground();
            // With no background drawable there is nothing to tint, and the call is skipped.
            if (background != null) {
                background.setTint($this$setDirectionLayout.getResources().getColor(R.color.colorDarkGreen, null));
            }
        } else {
            $this$setDirectionLayout.setBackgroundTintList(null);
        }
    }

    /**
     * Scan Result Colors
     */
    public static final void setScanResult(TextView $this$setScanResult, BearingResult item, boolean hide) {
        Intrinsics.checkNotNullParameter($this$setScanResult, "$this$setScanResult");
        // When hide is true the view is just set to GONE; item is not read at all.
        if (hide) {
            $this$setScanResult.setVisibility(View.GONE);
        } else {
            // A null item sets null text, which TextView shows as empty.
            $this$setScanResult.setText(item == null ? null : item.getMessage());
            Severity status = null;
            if (item != null) {
                status = item.getStatus();
            }
            // Without a status the background turns yellow, but visibility and text color stay as
            // earlier calls left them.
            if (status == null) {
                $this$setScanResult.setBackgroundColor($this$setScanResult.getResources().getColor(R.color.colorYellow, null));
            } else {
                switch (status) {
                    case Success:
                        $this$setScanResult.setVisibility(View.VISIBLE);
                        $this$setScanResult.setBackgroundColor($this$setScanResult.getResources().getColor(R.color.colorGreen, null));
                        // Only Success sets the text color; Warning and Error keep whatever text
                        // color the view already has.
                        $this$setScanResult.setTextColor($this$setScanResult.getResources().getColor(R.color.colorWhite, null));
                        break;
                    case Warning:
                        $this$setScanResult.setVisibility(View.VISIBLE);
                        $this$setScanResult.setBackgroundColor($this$setScanResult.getResources().getColor(R.color.colorYellow, null));
                        break;
                    case Error:
                        $this$setScanResult.setVisibility(View.VISIBLE);
                        $this$setScanResult.setBackgroundColor($this$setScanResult.getResources().getColor(R.color.colorRed, null));
                        break;
                    case None:
                        // None hides the view even though its text was already set above.
                        $this$setScanResult.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }
}
