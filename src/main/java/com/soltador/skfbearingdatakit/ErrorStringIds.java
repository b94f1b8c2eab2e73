package com.soltador.skfbearingdatakit;

/**
 * String resource ids of the kit's messages and texts, readable without referring to R.
 */
public final class ErrorStringIds {
    public static final int errorBearingAlreadyScanned = R.string.error_bearing_already_scanned;
    public static final int errorNotSingleUmb = R.string.error_not_single_umb;
    public static final int errorInvalidBasicSize = R.string.error_invalid_basic_size;
    public static final int errorInvalidPrecisionClass = R.string.error_invalid_precision_class;
    public static final int errorInvalidSeriesType = R.string.error_invalid_series_type;
    public static final int errorInvalidPreloadClass = R.string.error_invalid_preload_class;
    public static final int errorInvalidDataFromBackend = R.string.error_invalid_data_from_backend;
    public static final int errorNotEnoughBearingScanned = R.string.error_not_enough_bearing_scanned;
    public static final int errorMissingData = R.string.error_missing_data;
    public static final int errorBearingUnsupportedCrb = R.string.error_bearing_unsupported_crb;
    public static final int errorBearingUnsupportedBssb = R.string.error_bearing_unsupported_bssb;
    public static final int errorBearingUnsupportedOther = R.string.error_bearing_unsupported_other;
    public static final int absoluteTolerancePreferenceKey = R.string.absolute_tolerance_preference_key;
    public static final int textOn = R.string.slot_scan_next;
    public static final int textOff = R.string.slot_empty;
    public static final int textSecondaryOn = R.string.slot_offline;
    public static final int notAvailable = R.string.not_available;
    public static final int deviationFormat = R.string.deviation_format;
    public static final int angleFormat = R.string.angle_format;
    public static final int standOutFormat = R.string.standout_format;

    private ErrorStringIds() {
    }
}
