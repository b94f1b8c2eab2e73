/*
 * Declares the report endpoints: POST calls that send a raw body to paths relative to the base URL
 * and return the raw response, plus a GET for any absolute URL.
 */
package com.soltador.supbdatamanager.api;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Bodies stay as raw RequestBody and ResponseBody because ApiClient builds its Retrofit
     * without a converter.
     */
    @Headers("x-api-key: YOUR_API_KEY")
    @POST("prod/getxml")
    Call<ResponseBody> postXml(
        @Body RequestBody request
    );

    @Headers("x-api-key: YOUR_API_KEY")
    @POST("prod/getjson")
    Call<ResponseBody> postJson(
            @Body RequestBody request
    );

    @Headers("x-api-key: YOUR_API_KEY")
    @POST("prod/getcsv")
    Call<ResponseBody> postCsv(
            @Body RequestBody request
    );

    @Headers("x-api-key: YOUR_API_KEY")
    @POST("prod/getpdf")
    Call<ResponseBody> postPdf(
            @Body RequestBody request
    );

    @Headers("x-api-key: YOUR_API_KEY")
    @POST("prod/getpdf")
    Call<ResponseBody> sendReport(
            @Body RequestBody request
    );

    @GET
    Call<ResponseBody> getFile(
            @Url HttpUrl url
    );
}
