/*
 * Error codes for bearing validation and list checks, each tied to an Android string resource id
 * that getResourceId returns.
 */
package com.soltador.skfbearingdatakit.bearing;

import com.soltador.skfbearingdatakit.R;

public enum ErrorCode {
    ERROR_BEARING_ALREADY_SCANNED(R.string.error_bearing_already_scanned),
    ERROR_NOT_SINGLE_UMB(R.string.error_not_single_umb),
    ERROR_INVALID_BASIC_SIZE(R.string.error_invalid_basic_size),
    ERROR_INVALID_PRECISION_CLASS(R.string.error_invalid_precision_class),
    ERROR_INVALID_SERIESTYPE(R.string.error_invalid_series_type),
    ERROR_INVALID_PRELOADCLASS(R.string.error_invalid_preload_class),
    ERROR_INVALID_DATA_FROM_BACKEND(R.string.error_invalid_data_from_backend),
    ERROR_NOT_ENOUGH_BEARING_SCANNED(R.string.error_not_enough_bearing_scanned),
    ERROR_MISSING_DATA(R.string.error_missing_data),
    /**
     * These two codes reuse the string resources of ERROR_INVALID_PRELOADCLASS and
     * ERROR_INVALID_SERIESTYPE, so they show the same text while staying distinct codes.
     */
    ERROR_PRELOADCLASS_NOT_IDENTICAL(R.string.error_invalid_preload_class),
    ERROR_SERIESTYPE_NOT_IDENTICAL(R.string.error_invalid_series_type),
    ERROR_BEARING_UNSUPPORTED_CRB(R.string.error_bearing_unsupported_crb),
    ERROR_BEARING_UNSUPPORTED_BSSB(R.string.error_bearing_unsupported_bssb),
    ERROR_BEARING_UNSUPPORTED_OTHER(R.string.error_bearing_unsupported_other);

    private final int resourceId;

    private ErrorCode(int resourceId) {
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return this.resourceId;
    }
}
