/*
 * Builds report text from bearings and an arrangement, then saves given text to a file; both calls
 * suspend, so callers need a coroutine.
 */
package com.soltador.skfbearingdatakit.repository

import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement
import java.io.File

/**
 * Suspend functions. BearingArrangement here is the ui models type, not the bearing package enum.
 */
interface ReportWriter {
    suspend fun writeReport(bearings: List<Bearing>, bearingArrangement: BearingArrangement, withTwoDP: Boolean): String

    suspend fun saveToFile(content: String, destinationFile: File): File
}
