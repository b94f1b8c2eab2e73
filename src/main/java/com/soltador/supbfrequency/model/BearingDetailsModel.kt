/*
 * Wraps a single BearingResultsCalc under the field name results.
 */
package com.soltador.supbfrequency.model

data class BearingDetailsModel(
    val results: BearingResultsCalc
)
