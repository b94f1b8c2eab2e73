package com.soltador.skfappkit;

/**
 * Theme style resource id.
 */
final public class AppThemeRes {
    /**
     * Same value as R.style.AppTheme, readable without referring to R.
     */
    public static final int themeResId = R.style.AppTheme;
}
