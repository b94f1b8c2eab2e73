/*
 * Holds one non-null frequencies text value, which alone decides equality and hashing.
 */
package com.soltador.supbfrequency.model

data class ErrorsLowValueFrequencies(
    val frequencies: String
){
}
