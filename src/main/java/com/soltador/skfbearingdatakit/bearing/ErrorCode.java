package com.soltador.skfbearingdatakit.bearing;

import com.soltador.skfbearingdatakit.ErrorStringIds;

/**
 * Each code carries the string resource id of the message shown for it.
 */
public enum ErrorCode {
    ERROR_BEARING_ALREADY_SCANNED(ErrorStringIds.errorBearingAlreadyScanned),
    ERROR_NOT_SINGLE_UMB(ErrorStringIds.errorNotSingleUmb),
    ERROR_INVALID_BASIC_SIZE(ErrorStringIds.errorInvalidBasicSize),
    ERROR_INVALID_PRECISION_CLASS(ErrorStringIds.errorInvalidPrecisionClass),
    ERROR_INVALID_SERIESTYPE(ErrorStringIds.errorInvalidSeriesType),
    ERROR_INVALID_PRELOADCLASS(ErrorStringIds.errorInvalidPreloadClass),
    ERROR_INVALID_DATA_FROM_BACKEND(ErrorStringIds.errorInvalidDataFromBackend),
    ERROR_NOT_ENOUGH_BEARING_SCANNED(ErrorStringIds.errorNotEnoughBearingScanned),
    ERROR_MISSING_DATA(ErrorStringIds.errorMissingData),
    /**
     * These two reuse the message resources of ERROR_INVALID_PRELOADCLASS and
     * ERROR_INVALID_SERIESTYPE, so the user sees the same text for either code.
     */
    ERROR_PRELOADCLASS_NOT_IDENTICAL(ErrorStringIds.errorInvalidPreloadClass),
    ERROR_SERIESTYPE_NOT_IDENTICAL(ErrorStringIds.errorInvalidSeriesType),
    ERROR_BEARING_UNSUPPORTED_CRB(ErrorStringIds.errorBearingUnsupportedCrb),
    ERROR_BEARING_UNSUPPORTED_BSSB(ErrorStringIds.errorBearingUnsupportedBssb),
    ERROR_BEARING_UNSUPPORTED_OTHER(ErrorStringIds.errorBearingUnsupportedOther);

    private final int resourceId;

    private ErrorCode(int resourceId) {
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return this.resourceId;
    }
}
