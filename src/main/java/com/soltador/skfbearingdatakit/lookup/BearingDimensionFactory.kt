/*
 * Builds a PrecisionClass from a designation and its basic size: the text after the first slash is
 * mapped to a type code, then the inner and outer diameters are each put into a range index whose
 * table depends on that code.
 */
package com.soltador.skfbearingdatakit.lookup

import com.soltador.skfbearingdatakit.bearing.BasicSize
import com.soltador.skfbearingdatakit.bearing.PrecisionClass

class BearingDimensionFactory : BearingRecordFactory {

    /**
     * Any diameter over 400, or negative, gets 7.
     */
    private fun outerRangeIndex(d: Int): Int=
        when {
             d in 0..18 -> 1
            d in 19..80 -> 2
           d in 81..180 -> 3
           d in 181..315 -> 4
            d in 316..400 -> 5
            else -> 7
        }
    /**
     * P2 uses these three bands for both bore and outer, e.g. 120 gives 2.
     */
    private fun p2OuterIndex(d: Int): Int =
        when {
            d in 0..80 -> 1
            d in 81..180 -> 2
            else -> 3
        }

    private fun boreRangeIndex(d: Int): Int =
        when {
            d in 0..18 -> 1
            d in 19..80 -> 2
            d in 81..180 -> 3
            d in 181..315 -> 4
            else -> 5
        }

    private fun boreIndex(index: String,basicSize: Int): Int{
        val boreIndex = if (index == "P2") p2OuterIndex(basicSize) else boreRangeIndex(basicSize)
        return  boreIndex

    }

    private fun outerIndex(index: String,basicSize: Int): Int{
        val outerIndex = if (index == "P2") p2OuterIndex(basicSize) else outerRangeIndex(basicSize)
        return  outerIndex

    }

    private fun normalizeTypeCode(designationSuffix: String): String =
        when {
            // Only P2 and PA9A map to P2; every other suffix, including an empty one, becomes P4.
            designationSuffix == "P2" || designationSuffix == "PA9A" -> "P2"
            else -> "P4"
        }

    private fun stripPathPrefix(urlTail: String): String =
        urlTail.substring(urlTail.indexOf("/") + 1)

    override fun create(designation: String, basicSize: BasicSize): PrecisionClass {
        val normalized = normalizeTypeCode(stripPathPrefix(designation))

        val boreIdx = boreIndex(normalized, basicSize.innerDiameter.toInt())
        val outerIdx = outerIndex(normalized, basicSize.outerDiameter.toInt())

        return PrecisionClass(normalized,boreIdx,outerIdx)
    }
}
