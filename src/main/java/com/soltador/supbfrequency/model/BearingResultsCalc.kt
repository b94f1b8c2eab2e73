/*
 * Pairs a list of Frequencies with one BearingCalcModel, compared by value.
 */
package com.soltador.supbfrequency.model

data class BearingResultsCalc(
    val calculated: List<Frequencies>,
    val bearing: BearingCalcModel
) {

}
