/*
 * Declares the calculation service's three POST calls for Retrofit. Each returns an unexecuted
 * Call, and the caller reads the raw ResponseBody and must close it. The paths are relative and
 * resolve under RestClient's base URL.
 */
package common.shared.frequency.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The calculation service: a token, its refresh, and the frequency calculation, which takes the
 * token in its headers. Bodies and answers are JSON, read by the caller.
 */
interface CalculationService {
    @POST("calc/token")
    fun getToken(): Call<ResponseBody>

    @POST("calc/token/refresh")
    fun refreshToken(@Body body: RequestBody): Call<ResponseBody>

    @POST("calc/frequencies")
    fun sendCalcRequest(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<ResponseBody>
}
