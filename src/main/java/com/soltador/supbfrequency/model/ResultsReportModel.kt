/*
 * Pairs one report entry's input data with its computed frequencies.
 */
package com.soltador.supbfrequency.model

data class ResultsReportModel (
    val input: InputReportModel,
    val frequencies: FrequencieReportModel
)
