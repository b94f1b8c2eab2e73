package com.soltador.skfbearingdatakit.ui.utils;

import androidx.appcompat.app.c_2;

import g.b0.d.j_2;
import g.n;

public final class ToolbarUtilsKt {
	/**
	 * Sets the action bar title to an empty string. The action bar is fetched without a null check
	 * here.
	 */
	public static final void clearTitle(c_2 activity, Integer titleRes) {
		j_2.e(activity, "activity");
		androidx.appcompat.app.a actionBar = activity.G();
		j_2.c(actionBar);
		actionBar.u("");
	}

	public static final void setupBackToolbar(c_2 activity, Integer titleRes) {
		j_2.e(activity, "activity");
		Integer num = titleRes;
		// The title is cleared before the null check, so the check below guards only the second
		// step.
		clearTitle(activity, num);
		androidx.appcompat.app.a actionBar = activity.G();
		if (actionBar != null) {
			actionBar.s(true);
		}
	}

	public static void setupBackToolbar(c_2 activity, Integer titleRes, int mask, Object handler) {
		// If bit 2 of mask is set, titleRes becomes null before delegating.
		if ((mask & 2) != 0) {
			titleRes = null;
		}
		setupBackToolbar(activity, titleRes);
	}

	// Returns (item size, margin): keeps the desired size if everything fits, else shrinks the item size
	public static final n<Integer, Integer> computeSpacing(int totalWidth, int units, int desired, int mandatory) {
		// units must be non-zero, or the division throws ArithmeticException. Example: width 744,
		// 6 units, 120 and 16 need 816 > 744, so the size is 744/6-16 = 108 and the margin is 16.
		// With width 1000 and 5 units, 680 fits, so the size is 120 and the margin is 200-120 =
		// 80.
		return ((Number) SpacingFunction.INSTANCE.f(Integer.valueOf(units), Integer.valueOf(desired), Integer.valueOf(mandatory))).intValue() > totalWidth ? new n<>(Integer.valueOf((totalWidth / units) - mandatory), Integer.valueOf(mandatory)) : new n<>(Integer.valueOf(desired), Integer.valueOf((totalWidth / units) - desired));
	}
}
