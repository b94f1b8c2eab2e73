/*
 * Holds seven computed bearing frequencies as floats and an optional calculation error, plus text
 * versions of those frequencies that start empty and are filled only when formatFrequencies runs.
 */
package com.soltador.supbfrequency.model

import java.text.DecimalFormat

data class FrequenciesModel(
    val rotationalFrequencyInnerRing: Float,
    val rotationalFrequencyOuterRing: Float,
    val rotationalFrequencyCageAssembly: Float,
    val rotationalFrequencyRollingElement: Float,
    val overRollingFrequencyInnerRing: Float,
    val overRollingFrequencyOuterRing: Float,
    val overRollingFrequencyRollingElement: Float,
    val errorMassageCalc: ErrorMassageCalc? ,
    val isError: Boolean? = false,
    var rotationalFrequencyInnerRingToString: String? = "",
    var rotationalFrequencyOuterRingToString: String? = "",
    var rotationalFrequencyCageAssemblyToString: String? = "",
    var rotationalFrequencyRollingElementToString: String? = "",
    var overRollingFrequencyInnerRingToString: String? = "",
    var overRollingFrequencyOuterRingToString: String? = "",
    var overRollingFrequencyRollingElementToString: String? = ""

) {
    /**
     * Overwrites all seven text fields from their matching floats, so call it after construction
     * and before reading them. Because the text fields are constructor properties, this also
     * changes what equals and hashCode return.
     */
    fun formatFrequencies() {
        // Keeps at least one integer digit and up to three decimals, drops trailing zeros and uses
        // default-locale separators: 12.3456 becomes "12.346" and 5.0 becomes "5".
        val df = DecimalFormat("0.###")
        rotationalFrequencyInnerRingToString = df.format(rotationalFrequencyInnerRing)
        rotationalFrequencyOuterRingToString = df.format(rotationalFrequencyOuterRing)
        rotationalFrequencyCageAssemblyToString = df.format(rotationalFrequencyCageAssembly)
        rotationalFrequencyRollingElementToString = df.format(rotationalFrequencyRollingElement)
        overRollingFrequencyInnerRingToString = df.format(overRollingFrequencyInnerRing)
        overRollingFrequencyOuterRingToString = df.format(overRollingFrequencyOuterRing)
        overRollingFrequencyRollingElementToString = df.format(overRollingFrequencyRollingElement)
    }
}
