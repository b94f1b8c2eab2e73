/*
 * Inflates a two-image spinner into this RelativeLayout, spins the inner image forever, and picks
 * drawables and tints from three XML attributes read through StyleableAttrs. The third attribute
 * chooses the drawable pair. The color filters are applied after that, so a later filter replaces
 * an earlier one on the same image.
 */
package com.soltador.skfbearingdatakit.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.StyleableAttrs;

public class BearingSpinner extends RelativeLayout {
	private ImageView outerImage;
	private ImageView innerImage;

	public BearingSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.bearing_spinner, this, true);
		// One full turn about the image's own centre every 2000 ms at constant speed, restarting
		// forever; only the inner image gets it, so the outer image stays still.
		RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(2000);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RESTART);

		outerImage = findViewById(R.id.spinnerOuterImage);
		innerImage = findViewById(R.id.spinnerInnerImage);

		innerImage.startAnimation(anim);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attributeIds);

		// -1 marks a color attribute left out of the XML, and the style defaults to 0.
		int secondColorResId = typedArray.getColor(StyleableAttrs.indexSecond, -1);
		int firstColorResId = typedArray.getColor(StyleableAttrs.indexFirst, -1);
		int dynResource = typedArray.getInt(StyleableAttrs.indexThird, 0);

		// Style 1 uses the alternate drawables and tints the inner image
		if (dynResource == 1) {
			outerImage.setImageDrawable(context.getDrawable(R.drawable.spinner_outer_alternate));
			innerImage.setImageDrawable(context.getDrawable(R.drawable.spinner_inner_alternate));
			innerImage.setColorFilter(getResources().getColor(R.color.spinner_inner_tint));
		} else {
			outerImage.setImageDrawable(context.getDrawable(R.drawable.spinner_outer));
			innerImage.setImageDrawable(context.getDrawable(R.drawable.spinner_inner));
		}

		// With style 1 the second color replaces the inner tint set above; with any style it tints
		// the outer image.
		if (secondColorResId != -1) {
			outerImage.setColorFilter(secondColorResId);
			if (dynResource == 1) {
				innerImage.setColorFilter(secondColorResId);
			}
		}

		// Only style 0 takes the first color, so a style other than 0 or 1 gets the standard
		// drawables with no inner tint.
		if (firstColorResId != -1 && dynResource == 0) {
			innerImage.setColorFilter(firstColorResId);
		}

		// Recycled only after the last read.
		typedArray.recycle();
	}
}
