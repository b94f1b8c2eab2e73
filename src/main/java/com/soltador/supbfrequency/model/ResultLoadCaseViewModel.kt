/*
 * Holds one shown load-case result and formats it for display.
 */
package com.soltador.supbfrequency.model

import java.text.DecimalFormat

data class ResultLoadCaseViewModel(
    var ringSelected : String,
    var frequenciesModel : FrequenciesModel,
    var caseValue : Float,
    var caseValueToString : String = ""
){
    fun formatResult(){
        frequenciesModel.formatFrequencies()

        // Allows at most three decimals and drops trailing zeros, so 12f gives 12.
        val toDisplayFrequency = DecimalFormat("0.###")
        caseValueToString = toDisplayFrequency.format(caseValue)
    }
}
