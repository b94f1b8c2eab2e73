/*
 * Pairs a token string with a refresh_token string, and both are non-null.
 */
package com.soltador.supbfrequency.model

data class FrequencyCalcTokenModel(
    val token: String,
    val refresh_token: String
)
