/*
 * Carries an Int status and non-null detail text, plus an optional title and ErrorRange.
 */
package com.soltador.supbfrequency.model

data class ErrorMassageCalc (
    val status: Int,
    val title: String?,
    val detail: String,
    val range: ErrorRange?
        )
