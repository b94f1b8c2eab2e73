/*
 * Wraps a single non-null ErrorsLowValueFrequencies under the field errors.
 */
package com.soltador.supbfrequency.model

data class ErrorsLowValue(
    val errors: ErrorsLowValueFrequencies)
