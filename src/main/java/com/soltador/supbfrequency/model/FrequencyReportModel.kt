/*
 * Bundles a language and a template string with the ReportCalculatedModel data.
 */
package com.soltador.supbfrequency.model

data class FrequencyReportModel(
    val language: String,
    val template: String,
    val data: ReportCalculatedModel
)
