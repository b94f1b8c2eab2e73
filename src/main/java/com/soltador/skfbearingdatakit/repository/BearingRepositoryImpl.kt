package com.soltador.skfbearingdatakit.repository

import android.util.Log
import com.soltador.skfbearingdatakit.api.BearingDataService
import com.soltador.skfbearingdatakit.bearing.Bearing
import com.soltador.skfbearingdatakit.bearing.BearingException
import com.soltador.skfbearingdatakit.bearing.ErrorCode
import com.soltador.skfbearingdatakit.bearing.Severity
import com.soltador.skfbearingdatakit.connectivity.ApiConfig
import com.soltador.skfbearingdatakit.data.dto.BearingMappingKt
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BearingRepositoryImpl(
    private val networkService: BearingDataService,
) : BearingDataSource {

    override suspend fun findBearingData(barcode: String): Bearing {
        val dataContentType = "application/json"
        val expectLongBarcode = 20

        // Serialized through JSONObject so that quotes and control characters in the barcode are escaped
        val body = JSONObject().put("dataMatrix", barcode).toString().toRequestBody(dataContentType.toMediaTypeOrNull())
        // Barcodes longer than 20 characters are package codes and go to the package endpoint.
        // Barcodes of exactly 20 characters or fewer go to the product endpoint.
        val response = if (barcode.length > expectLongBarcode) {
            Log.i("asDomainModel","Calling ${ApiConfig.consumePath}")
            networkService.getBearingPackage(body)
        } else {
            Log.i("asDomainModel","Calling ${ApiConfig.consumePath}")
            networkService.getBearingProduct(body)
        }

       // An empty list is an error, and when several entries arrive only the first is used.
       if(response.isEmpty()) throw BearingException(ErrorCode.ERROR_INVALID_DATA_FROM_BACKEND, Severity.Error)

        Log.i("asDomainModel","response $response")

            return BearingMappingKt.asDomainModel(response[0])
    }
}
