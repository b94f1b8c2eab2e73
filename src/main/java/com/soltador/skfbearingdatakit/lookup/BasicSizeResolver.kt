/*
 * Cuts a designation down to a key, from its first digit to its first space, and looks up that
 * key's basic size, throwing if no digit or no entry is found.
 */
package com.soltador.skfbearingdatakit.lookup

import com.soltador.skfbearingdatakit.bearing.BasicSize
import com.soltador.skfbearingdatakit.repository.ToleranceDataSource

class BasicSizeResolver(private val jsonRepository: ToleranceDataSource) : DesignationResolver {

    private fun findFirstDigitIndex(value: String): Int {

        for (i in value.indices) {
            val c = value[i]
            if (c.isDigit()) {
                return value.indexOf(c)
            }
        }
        return -1
    }

    private fun extractDesignationCode(value: String): String {
        val startIndex = findFirstDigitIndex(value)
        if (startIndex == -1) throw Exception("No valid index")

        val endIndex = value.indexOf(" ")
        // For "AB12 CD" this gives "12"; with no space, or a space before the digit, substring
        // throws.
        return value.substring(startIndex, endIndex)
    }

    override fun resolve(designation: String): BasicSize {
        val key = extractDesignationCode(designation)
        return jsonRepository.findBasicSize(key) ?: throw Exception("Basic Size not found")
    }
}
