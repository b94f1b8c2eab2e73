package com.soltador.skfappkit;

/**
 * Layout resource ids of the app kit, readable without referring to R.
 */
public final class LayoutIds {
    public static final int ratingDialogLayout = R.layout.rating_dialog;

    private LayoutIds() {
    }
}
