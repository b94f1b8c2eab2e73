/*
 * Carries seven read-only Float values, four rotational and three over-rolling frequencies, as one
 * data class with generated equality and copy.
 */
package com.soltador.supbfrequency.model

data class FrequencieReportModel(
    val rotationalFrequencyInnerRing:Float,
    val rotationalFrequencyOuterRing:Float,
    val rotationalFrequencyCageAssembly:Float,
    val rotationalFrequencyRollingElement:Float,
    val overRollingFrequencyInnerRing:Float,
    val overRollingFrequencyOuterRing:Float,
    val overRollingFrequencyRollingElement:Float
)
