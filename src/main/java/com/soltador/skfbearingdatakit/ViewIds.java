package com.soltador.skfbearingdatakit;

/**
 * View ids of the bearing kit, readable without referring to R.
 */
public final class ViewIds {
    public static final int spinnerOuterImage = R.id.spinnerOuterImage;
    public static final int spinnerInnerImage = R.id.spinnerInnerImage;

    private ViewIds() {
    }
}
