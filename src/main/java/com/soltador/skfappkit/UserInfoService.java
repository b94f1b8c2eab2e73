package com.soltador.skfappkit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;

public interface UserInfoService {
   /**
    * Resolved against the Retrofit base URL, so there is no leading slash.
    */
   @GET("userinfo")
   @Nullable
   Object fetchUserInfo(@NotNull Continuation<? super UserInfo> $completion);
}
