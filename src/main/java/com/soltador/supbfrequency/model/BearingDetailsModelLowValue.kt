/*
 * Wraps a single BearingResultsCalcLowValue under the field name results.
 */
package com.soltador.supbfrequency.model

data class BearingDetailsModelLowValue(val results: BearingResultsCalcLowValue)
