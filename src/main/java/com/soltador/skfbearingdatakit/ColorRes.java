package com.soltador.skfbearingdatakit;

/**
 * Colour resource ids of the bearing kit, readable without referring to R.
 */
public final class ColorRes {
    public static final int innerTint = R.color.spinner_inner_tint;

    private ColorRes() {
    }
}
