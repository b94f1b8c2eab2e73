/*
 * Holds one load case's typed value, its number and an optional frequency result.
 */
package com.soltador.supbfrequency.model

data class LoadCaseViewModel (
    var caseValue : String,
    var loadcase : Int? = 0,
    var result: FrequenciesModel? = null
)
