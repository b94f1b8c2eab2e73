/*
 * Pairs the computed result entries of a report with its bearing data.
 */
package com.soltador.supbfrequency.model

data class ReportCalculatedModel(
    val calculated: List<ResultsReportModel>,
    val bearing: BearingReportModel
)
