/*
 * Wraps a list of ErrorMassageCalc entries; two instances are equal when their lists are equal.
 */
package com.soltador.supbfrequency.model

data class ErrorsModelCalc(
    val errors: List<ErrorMassageCalc>
) {
}
