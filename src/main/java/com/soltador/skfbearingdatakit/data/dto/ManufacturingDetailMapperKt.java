/*
 * Converts the JSON-side ManufacturingDetail into the domain class of the same simple name.
 * Because the names collide, the domain type is written with its full package name. All ten values
 * are copied as they are, after the input is logged at info level.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ManufacturingDetailMapperKt {

    public static final com.soltador.skfbearingdatakit.bearing.ManufacturingDetail asDomainModel(ManufacturingDetail $this$asDomainModel) {
        Intrinsics.checkNotNullParameter($this$asDomainModel, "$this$asDomainModel");
        Log.i("asDomainModel", "ManufacturingDetail " + $this$asDomainModel);
        // Arguments are matched by position, so their order must follow the domain constructor's
        // parameters.
        return new com.soltador.skfbearingdatakit.bearing.ManufacturingDetail($this$asDomainModel.getGtin(), $this$asDomainModel.getDataSetDate(), $this$asDomainModel.getFactoryName(), $this$asDomainModel.getMarkingDate(), $this$asDomainModel.getPackingDate(), $this$asDomainModel.getAssemblyDate(), $this$asDomainModel.getChannelNumber(), $this$asDomainModel.getFactoryLetter(), $this$asDomainModel.getCountryOfOrigin(), $this$asDomainModel.getSetSerialNumber());
    }
}
