package com.soltador.skfbearingdatakit.repository;

import com.soltador.skfbearingdatakit.bearing.Bearing;

import kotlin.coroutines.Continuation;

public interface BearingDataSource {
    /**
     * Looks up a bearing by its code. The bearing is delivered through the continuation.
     */
    Object findBearingData(String bearingCode, Continuation<? super Bearing> continuation);
}
