/*
 * Converts a BearingResponse parsed from JSON into the domain Bearing. Its manufacturing and
 * measuring parts go to their own mappers, and every other value is copied across unchanged.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.util.Log;

import com.soltador.skfbearingdatakit.bearing.Bearing;

import kotlin.jvm.internal.Intrinsics;

public final class BearingMappingKt {

    public static final Bearing asDomainModel(BearingResponse $this$asDomainModel) {
        Intrinsics.checkNotNullParameter($this$asDomainModel, "$this$asDomainModel");
        Log.i("asDomainModel", "BearingResponse " + $this$asDomainModel);
        // Values are passed to the Bearing constructor by position, so their order must follow
        // that constructor's parameter order. The size, class and enum objects are handed over as
        // the same instances.
        return new Bearing($this$asDomainModel.getDlId(), $this$asDomainModel.getProductUid(), $this$asDomainModel.getPackageDataMatrix(), $this$asDomainModel.getProductDataMatrix(), $this$asDomainModel.getProductDesignation(), $this$asDomainModel.getBearingType(), $this$asDomainModel.isSingleUmb(), ManufacturingDetailMapperKt.asDomainModel($this$asDomainModel.getManufacturingDetail()), MeasuringDetailMapperKt.asDomainModel($this$asDomainModel.getMeasuringDetail()), $this$asDomainModel.getBasicSize(), $this$asDomainModel.getPrecisionClass(), $this$asDomainModel.getSeriesType(), $this$asDomainModel.getPreLoadClass());
    }
}
