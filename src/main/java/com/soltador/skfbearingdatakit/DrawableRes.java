package com.soltador.skfbearingdatakit;

/**
 * Drawable resource ids of the bearing kit, readable without referring to R.
 */
public final class DrawableRes {
    public static final int outerDefault = R.drawable.spinner_outer;
    public static final int innerDefault = R.drawable.spinner_inner;
    public static final int outerAlternate = R.drawable.spinner_outer_alternate;
    public static final int innerAlternate = R.drawable.spinner_inner_alternate;

    private DrawableRes() {
    }
}
