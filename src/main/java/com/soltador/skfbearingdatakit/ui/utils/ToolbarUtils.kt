/*
 * Extension functions for an activity's action bar when a screen needs a back arrow, plus a helper
 * that splits a width into equal items and margins. setupBackToolbar first clears the title
 * through clearTitle, then turns on the up arrow. The no-argument form and the mask form only
 * decide which titleRes is passed on.
 */
package com.soltador.skfbearingdatakit.ui.utils

import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the action bar title to an empty string. The action bar is fetched without a null check
 * here.
 */
fun AppCompatActivity.clearTitle(titleRes: Int?) {
	val actionBar = supportActionBar!!
	actionBar.title = ""
}

fun AppCompatActivity.setupBackToolbar(titleRes: Int?) {
	// The title is cleared before the null check, so the check below guards only the second
	// step.
	clearTitle(titleRes)
	// A click on the up arrow reaches the activity's onSupportNavigateUp.
	supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

fun AppCompatActivity.setupBackToolbar() = setupBackToolbar(null)

/**
 * The default-argument form that Java callers use: if bit 2 of mask is set, titleRes becomes null
 * before delegating.
 */
@JvmName("setupBackToolbar\$default")
fun setupBackToolbarDefault(activity: AppCompatActivity, titleRes: Int?, mask: Int, handler: Any?) {
	// mask 2 or 3 forwards null, and mask 0 or 1 forwards titleRes unchanged; handler is not read.
	activity.setupBackToolbar(if ((mask and 2) != 0) null else titleRes)
}

// Returns (item size, margin): keeps the desired size if everything fits, else shrinks the item size
fun Int.computeSpacing(units: Int, desired: Int, mandatory: Int): Pair<Int, Int> {
	// units must be non-zero, or the division throws ArithmeticException. Example: width 744,
	// 6 units, 120 and 16 need 816 > 744, so the size is 744/6-16 = 108 and the margin is 16.
	// With width 1000 and 5 units, 680 fits, so the size is 120 and the margin is 200-120 =
	// 80.
	val totalWidth = this
	return if ((SpacingFunction.INSTANCE.invoke(units, desired, mandatory) as Number).toInt() > totalWidth)
		// Integer division drops the remainder. Width 745 with 6 units gives 124 per unit, so one
		// pixel stays unassigned.
		Pair(totalWidth / units - mandatory, mandatory)
	else
		Pair(desired, totalWidth / units - desired)
}
