/*
 * Builds one Retrofit service for the bearing report endpoint while the class is loaded and
 * exposes it through the shared instance. The static initializer sets up OkHttp with body-level
 * logging and 20-second timeouts, Gson with a fixed date pattern, and a coroutine call adapter.
 * The base URL comes from the report service URL in ApiConfig, so its value must be available
 * before this class is first used.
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

public final class BearingReportApi {
  public static final BearingReportApi instance;

  /**
   * Created once in the static block and returned by getService to every caller.
   */
  private static final BearingReportService service;

  private BearingReportApi() {
  }

  public final BearingReportService getService() {
    return service;
  }

  static {
    BearingReportApi api = new BearingReportApi();
    instance = api;
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        // Each log line goes to Android's info log under the tag "BearingReportService".
        Log.i("BearingReportService", message);
      }
    });
    interceptor.level(HttpLoggingInterceptor.Level.BODY);
    // keeps the API key out of the log
    interceptor.redactHeader("x-api-key");
    // Connecting, writing and reading each give up after 20 seconds.
    OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Dates are read and written with millisecond precision and no time zone field.
    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    Gson gson = gsonBuilder.create();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.baseUrl(ApiConfig.INSTANCE.getReportServiceUrl());
    retrofitBuilder.client(client);
    retrofitBuilder.addCallAdapterFactory(CoroutineCallAdapterFactory.create());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
    Retrofit retrofit = retrofitBuilder.build();
    service = retrofit.create(BearingReportService.class);
  }
}
