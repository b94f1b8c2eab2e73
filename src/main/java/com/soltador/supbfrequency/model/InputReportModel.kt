/*
 * Holds the rotating ring as text and its rotational speed as a Double.
 */
package com.soltador.supbfrequency.model

data class InputReportModel (
    val rotatingRing: String,
    val rotationalSpeed: Double
)
