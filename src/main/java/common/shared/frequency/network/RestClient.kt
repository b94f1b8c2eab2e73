/*
 * Builds a CalculationService from a Retrofit instance that has only a base URL.
 */
package common.shared.frequency.network

import retrofit2.Retrofit

/** Builds the calculation service's Retrofit client for the given base URL. */
class RestClient(private val baseUrl: String) {
    /**
     * Retrofit rejects a base URL that does not end in a slash, and a raw ResponseBody needs no
     * converter.
     */
    fun createService(): CalculationService =
        Retrofit.Builder().baseUrl(baseUrl).build().create(CalculationService::class.java)
}
