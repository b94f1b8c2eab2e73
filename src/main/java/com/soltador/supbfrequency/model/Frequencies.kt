/*
 * Wraps one FrequenciesModel under the property frequencies, with data-class equality.
 */
package com.soltador.supbfrequency.model

data class Frequencies(
    val frequencies: FrequenciesModel
)
