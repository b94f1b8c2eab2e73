/*
 * Holds one process-wide bearer token and builds Retrofit clients whose requests carry it. The
 * static initializer builds a single OkHttpClient that runs every request through an interceptor,
 * and that interceptor reads the token only when a request is sent. A token set after
 * createRetrofit is therefore still used by later calls. Every Retrofit instance from
 * createRetrofit shares that client and parses bodies with Gson.
 */
package com.soltador.skfappkit;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AuthManager2 {
   public static final AuthManager2 INSTANCE;
   @Nullable
   private static String accessToken;
   private static final Interceptor authInterceptor;
   private static final OkHttpClient httpClient;

   private AuthManager2() {
   }

   @Nullable
   public final String getAccessToken() {
      return accessToken;
   }

   public final void setAccessToken(@Nullable String accessToken) {
      AuthManager2.accessToken = accessToken;
   }

   @NotNull
   public final Retrofit createRetrofit(@NotNull String baseUrl) {
      Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
      Retrofit retrofit = (new Retrofit.Builder()).client(httpClient).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
      Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     \u2026e())\n            .build()");
      return retrofit;
   }

   static {
      INSTANCE = new AuthManager2();
      authInterceptor = new Interceptor() {
         @Override
         public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
            Intrinsics.checkNotNullParameter(chain, "chain");
            HttpUrl url = chain.request().url().newBuilder().build();
            // The header value is rebuilt on each request from the current token, and addHeader
            // appends to any Authorization header already on the request rather than replacing it.
            Request request = chain.request().newBuilder().addHeader("Authorization", "Bearer " + AuthManager2.INSTANCE.getAccessToken()).url(url).build();
            DebugLog.INSTANCE.log("AUTH_POC", "performing request with authorization header");
            return chain.proceed(request);
         }
      };
      // Starting from a fresh client's builder means the shared client has OkHttp's default
      // settings plus this one interceptor.
      OkHttpClient.Builder clientBuilder = (new OkHttpClient()).newBuilder();
      httpClient = clientBuilder.addInterceptor(authInterceptor).build();
   }
}
