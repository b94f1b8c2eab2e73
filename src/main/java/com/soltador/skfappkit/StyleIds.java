package com.soltador.skfappkit;

/**
 * Style resource ids of the app kit, readable without referring to R.
 */
public final class StyleIds {
    public static final int ratingDialogTheme = R.style.RatingDialogTheme;

    private StyleIds() {
    }
}
