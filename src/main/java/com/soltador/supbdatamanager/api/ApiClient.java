/*
 * Builds one Retrofit ApiService when the class loads and hands that same instance to every caller
 * of getService.
 */
package com.soltador.supbdatamanager.api;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();
    private static final ApiService service;

    static {
        // Connect, write and read each time out after 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.INSTANCE.getReportServiceUrl())
                .client(client)
                .build();
        service = retrofit.create(ApiService.class);
    }
    private ApiClient() { }

    public ApiService getService() {
        return service;
    }
}
