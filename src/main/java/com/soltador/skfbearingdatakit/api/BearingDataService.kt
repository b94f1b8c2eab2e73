/*
 * Both POSTs send a raw OkHttp RequestBody and parse the reply as an array; they differ only in
 * their default endpoint.
 */
package com.soltador.skfbearingdatakit.api

import com.soltador.skfbearingdatakit.connectivity.ApiConfig
import com.soltador.skfbearingdatakit.data.dto.BearingResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface of suspend functions that answer with an array of BearingResponse. Without a
 * url, the consume path plus "/product" or "/package" is used.
 */
interface BearingDataService {
    /**
     * A relative url, such as the default, is resolved against the Retrofit base URL, while an
     * absolute url replaces that base.
     */
    @POST
    suspend fun getBearingProduct(@Body param: RequestBody, @Url url: String = ApiConfig.consumePath + "/product"): Array<BearingResponse>

    @POST
    suspend fun getBearingPackage(@Body param: RequestBody, @Url url: String = ApiConfig.consumePath + "/package"): Array<BearingResponse>
}
