package com.soltador.skfappkit;

/**
 * String resource ids of the app kit, readable without referring to R.
 */
public final class StringIds {
    public static final int preferencesName = R.string.preferences_name;

    private StringIds() {
    }
}
