/*
 * Holds a bearing's text fields and its dimensions, load ratings and limiting speed as Float
 * values, fixed once built.
 */
package com.soltador.supbfrequency.model

data class BearingReportModel(
    val bearingType: String,
    val productDesignation: String,
    val setSerialNumber: String,
    val packageDataMatrix: String,
    val innerDiameter: Float,
    val outerDiameter: Float,
    val width: Float,
    val staticLoadRating: Float,
    val dynamicLoadRating: Float,
    val fatigueLoadLimit: Float,
    val limitingSpeed: Float
)
