/*
 * Base URLs are computed on each access through host(). The paths and the key are fixed strings
 * that the Retrofit services resolve against those bases.
 */
package com.soltador.skfbearingdatakit.connectivity

/**
 * The one place the service hosts come from: the product backend (also the bearing data service),
 * the report service and the calculation service. The system property [SERVICE_HOST_PROPERTY]
 * (for example "http://127.0.0.1:8080") points all of them at one host, such as this machine.
 */
object ApiConfig {
    const val SERVICE_HOST_PROPERTY = "supb.serviceHost"

    var staging: Boolean = false

    var stageHost: Boolean = false

    /**
     * Reads the property on every call, so each getter below reflects its value at that moment;
     * when it is unset, the given default is used.
     */
    private fun host(default: String): String = System.getProperty(SERVICE_HOST_PROPERTY) ?: default

    /** Host of the product backend, without a trailing slash. */
    val backendHost: String
        get() = host("https://api.backend.example")

    /** Base URL of the bearing data service (the product backend). */
    val dataServiceUrl: String
        get() = "$backendHost/"

    /** Path of the product backend's lookups, relative to [dataServiceUrl]. */
    val consumePath: String = "consumption-sql/consume_api/API_ID_PLACEHOLDER"

    /** Base URL of the report service. */
    val reportServiceUrl: String
        get() = host("https://api.example") + "/"

    /** Path of the bearing-matching report, relative to [reportServiceUrl]. */
    val pdfPath: String = "prod/getmatchpdf"

    val apiKey: String = "YOUR_API_KEY"

    /** Base URL of the calculation service. */
    val calculationServiceUrl: String
        get() = host("https://api.calc-service.example") + "/"

    /**
     * [url] of a sign-in service (Keycloak, Azure AD, Graph): with [SERVICE_HOST_PROPERTY] set, its
     * scheme and host are that host's, the path stays.
     */
    fun signInUrl(url: String): String {
        val host = System.getProperty(SERVICE_HOST_PROPERTY) ?: return url
        return host + url.substring(url.indexOf('/', url.indexOf("//") + 2))
    }
}
