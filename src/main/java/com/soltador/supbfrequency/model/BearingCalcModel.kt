/*
 * Holds one bearing's catalogue figures as floats, plus nullable display strings that keep their
 * empty-string defaults until formatBearing fills all seven from the matching numbers.
 */
package com.soltador.supbfrequency.model

import java.text.DecimalFormat

data class BearingCalcModel(
    val designation: String,
    val catalogueType: String,
    val innerDiameter: Float,
    val outerDiameter: Float,
    val referenceSpeed: Float,
    val fatigueLoadLimit: Float,
    val limitingSpeed: Float,
    val staticLoadRating: Float,
    val dynamicLoadRating: Float,
    val width: Float,
    val explorer: Float,
    val popularItem: Boolean,
    var innerDiameterToString: String? = "",
    var outerDiameterToString: String? = "",
    var fatigueLoadLimitToString: String? = "",
    var limitingSpeedToString: String? = "",
    var staticLoadRatingToString: String? = "",
    var dynamicLoadRatingToString: String? = "",
    var widthToString: String? = ""
) {

    fun formatBearing() {
        // The pattern 0.## drops trailing zeros and keeps at most two decimals, so 25.0 prints as
        // 25; the decimal separator follows the default locale.
        val decimalFormat = DecimalFormat("0.##")
        innerDiameterToString = decimalFormat.format(innerDiameter)
        outerDiameterToString = decimalFormat.format(outerDiameter)
        // The three load values are divided by 1000 before formatting, so a fatigueLoadLimit of
        // 1530 shows as 1.53; the other fields are formatted unscaled.
        fatigueLoadLimitToString = decimalFormat.format(fatigueLoadLimit / 1000f)
        limitingSpeedToString = decimalFormat.format(limitingSpeed)
        staticLoadRatingToString = decimalFormat.format(staticLoadRating / 1000f)
        dynamicLoadRatingToString = decimalFormat.format(dynamicLoadRating / 1000f)
        widthToString = decimalFormat.format(width)
    }
}
