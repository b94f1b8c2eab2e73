/*
 * Pairs a list of ErrorsLowValue entries with one BearingCalcModel, compared by value.
 */
package com.soltador.supbfrequency.model

data class BearingResultsCalcLowValue(
    val calculated: List<ErrorsLowValue>,
    val bearing: BearingCalcModel
) {

}
