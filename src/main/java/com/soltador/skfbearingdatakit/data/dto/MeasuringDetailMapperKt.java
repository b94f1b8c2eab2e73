/*
 * Converts the JSON-side MeasuringDetail into the domain MeasuringDetail, copying its six values
 * by position after logging the input at info level.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class MeasuringDetailMapperKt {

    public static final com.soltador.skfbearingdatakit.bearing.MeasuringDetail asDomainModel(MeasuringDetail $this$asDomainModel) {
        Intrinsics.checkNotNullParameter($this$asDomainModel, "$this$asDomainModel");
        Log.i("asDomainModel", "MeasuringDetail " + $this$asDomainModel);
        // Both classes share a simple name, so the domain one is fully qualified. The argument
        // order must follow its constructor.
        return new com.soltador.skfbearingdatakit.bearing.MeasuringDetail($this$asDomainModel.getStandOut(), $this$asDomainModel.getContactAngle(), $this$asDomainModel.getOrWidthDeviation(), $this$asDomainModel.getOrTotalSetDeviation(), $this$asDomainModel.getIrBoreDiameterDeviation(), $this$asDomainModel.getOrBoreDiameterDeviation());
    }
}
