/*
 * Generates a bearing report on the backend and downloads it as a local PDF. writeReport sends the
 * bearings, arrangement, device language tag and current time to the service and returns the URL
 * of the generated file. saveToFile downloads a given URL into the directory, so it takes a URL
 * such as the one writeReport returned.
 */
package com.soltador.skfbearingdatakit.repository

import android.net.Uri
import com.soltador.skfbearingdatakit.api.BearingReportService
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.data.dto.ReportBody
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File
import java.util.Date
import java.util.Locale

class BearingReportRepositoryImpl(
    private val networkService: BearingReportService,
) : ReportWriter {

    override suspend fun writeReport(
        bearings: List<Bearing>,
        bearingArrangement: BearingArrangement,
        addResourceDeclaration: Boolean
    ): String {
        val request = ReportBody(
            Locale.getDefault().toLanguageTag(),
            Date(),
            bearingArrangement.arrangement,
            addResourceDeclaration,
            bearings
        )

        val response = networkService.generatePdf(request)
        val fileUrl = response.fileUrl

        // Both a null and an empty URL end in a thrown exception, so callers only ever get a
        // non-empty string.
        if (fileUrl.isNullOrEmpty()) {
            throw Exception("Invalid response from generating report")
        }

        return fileUrl
    }

    override suspend fun saveToFile(fileUrl: String, directory: File): File {
        val response = networkService.downloadReport(fileUrl.toHttpUrlOrNull()!!)

        if (response.isSuccessful) {
            // The replacement here is "-", so "_", ":" and "." become dashes; for example
            // "rep_1.2" becomes "rep-1-2.pdf".
            val name = Uri.parse(fileUrl).lastPathSegment!!.replaceAll("-", "_", ":", ".").plus(".pdf")
            val writeTo = File(directory, name)

            // A failed write throws instead of returning a partial file.
            if (!ResponseFileWriter.writeBodyToFile(response.body(), writeTo)) throw Exception("Could not write the generated file")

            return writeTo
        } else {
            throw Exception("Invalid response for getting generated file")
        }
    }

    /**
     * Each old value is replaced in turn, in argument order.
     */
    private fun String.replaceAll(
        replacement: String,
        vararg oldValues: String
    ): String {
        var result = this
        oldValues.forEach { result = result.replace(it, replacement) }
        return result
    }
}
