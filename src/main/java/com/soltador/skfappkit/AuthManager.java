/*
 * Keeps one bearer token shared by the whole process and one OkHttp client whose interceptor adds
 * that token to each outgoing request. createRetrofit returns Retrofit instances built on that
 * client with a Gson converter. The interceptor reads the token when a request is sent, not when
 * createRetrofit runs, so calling setToken later also affects services that were built earlier.
 */
package com.soltador.skfappkit;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AuthManager {
    public static final AuthManager instance;
    /**
     * The field is static, so getToken and setToken through instance all read and write this
     * single value.
     */
    private static String token;
    private static final Interceptor interceptor;
    private static final OkHttpClient client;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        AuthManager.token = token;
    }

    static {
        instance = new AuthManager();
        // Adds the current bearer token to every request
        interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                HttpUrl url = chain.request().url().newBuilder().build();
                Request.Builder builder = chain.request().newBuilder();
                // addHeader appends rather than replaces, so a request that already has an
                // Authorization header is sent with two. If no token has been set, string
                // concatenation gives the value Bearer null.
                Request request = builder.addHeader("Authorization", "Bearer " + AuthManager.instance.getToken()).url(url).build();
                DebugLog.instance.log("AUTH_POC", "performing request with authorization header");
                return chain.proceed(request);
            }
        };
        // The client is built once, when the class loads, and every Retrofit instance shares it,
        // including its interceptor.
        client = (new OkHttpClient()).newBuilder().addInterceptor(interceptor).build();
    }

    private AuthManager() {
    }

    public final Retrofit createRetrofit(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        return builder.client(client).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
