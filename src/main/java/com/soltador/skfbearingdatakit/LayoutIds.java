package com.soltador.skfbearingdatakit;

/**
 * Layout resource ids of the bearing kit, readable without referring to R.
 */
public final class LayoutIds {
    public static final int bearingSpinner = R.layout.bearing_spinner;

    private LayoutIds() {
    }
}
