/*
 * Declares one Retrofit suspend GET whose JSON reply becomes an AzureUserInfo.
 */
package com.soltador.skfappkit

import retrofit2.http.GET

/**
 * Microsoft Graph's signed-in user, resolved against the Retrofit base URL.
 */
interface GraphMeService {
    @GET("me")
    suspend fun me(): AzureUserInfo
}
