/*
 * Declares the userinfo endpoint as a Retrofit suspend GET whose reply is parsed into
 * OidcUserInfo.
 */
package com.soltador.skfappkit

import retrofit2.http.GET

interface UserInfoService {
    /**
     * Resolved against the Retrofit base URL, so there is no leading slash.
     */
    @GET("userinfo")
    suspend fun fetchUserInfo(): OidcUserInfo
}
