/*
 * Builds one Retrofit service for the bearing data endpoint while the class is loaded and exposes
 * it through the shared instance. The static initializer wires OkHttp with body-level logging and
 * 20-second timeouts, Gson with a fixed date pattern, and a coroutine call adapter, all pointed at
 * the data service URL from ApiConfig.
 */
package com.soltador.skfbearingdatakit.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

public final class BearingDataApi {
  public static final BearingDataApi instance;

  private static final BearingDataService service;

  private BearingDataApi() {
  }

  public final BearingDataService getService() {
    return service;
  }

  static {
    BearingDataApi api = new BearingDataApi();
    instance = api;
    // Each log line goes to Android's info log under the tag "asDomainModel".
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        Log.i("asDomainModel", message);
      }
    });
    // BODY level logs headers and bodies of every request and response, and no header is redacted
    // in this client.
    interceptor.level(HttpLoggingInterceptor.Level.BODY);
    // Connecting, writing and reading each give up after 20 seconds.
    OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Dates are read and written with millisecond precision and no time zone field.
    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    Gson gson = gsonBuilder.create();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.baseUrl(ApiConfig.INSTANCE.getDataServiceUrl());
    retrofitBuilder.client(client);
    retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
    Retrofit retrofit = retrofitBuilder.build();
    service = retrofit.create(BearingDataService.class);
  }
}
