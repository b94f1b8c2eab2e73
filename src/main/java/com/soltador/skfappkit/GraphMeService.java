package com.soltador.skfappkit;

import kotlin.coroutines.Continuation;

/**
 * Suspending call: the Continuation parameter receives the decoded AzureUserInfo.
 */
public interface GraphMeService {
    @j.a0.f_2("me")
    Object getMe(Continuation<? super AzureUserInfo> continuation);
}
