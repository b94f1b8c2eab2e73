/*
 * Declares the report service's two calls. A POST turns a ReportBody into a ReportResponse, and a
 * GET fetches any HttpUrl as a raw response.
 */
package com.soltador.skfbearingdatakit.api

import com.soltador.skfbearingdatakit.connectivity.ApiConfig
import com.soltador.skfbearingdatakit.data.dto.ReportBody
import com.soltador.skfbearingdatakit.data.dto.ReportResponse
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface BearingReportService {
    /**
     * Without a url the PDF path is used, and without headers a single "x-api-key" header, the
     * same name BearingReportApi redacts from its log.
     */
    @POST
    suspend fun generatePdf(
        @Body param: ReportBody,
        @Url url: String = ApiConfig.pdfPath,
        @HeaderMap headers: Map<String, String> = mapOf("x-api-key" to ApiConfig.apiKey)
    ): ReportResponse

    /**
     * The full Response is returned, so the caller can see the status code and read the raw body.
     */
    @GET
    suspend fun downloadReport(@Url param: HttpUrl): Response<ResponseBody>
}
