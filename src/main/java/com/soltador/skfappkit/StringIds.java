package com.soltador.skfappkit;

/**
 * String resource ids of the app kit, readable without referring to R.
 */
public final class StringIds {
    public static final int preferencesName = R.string.preferences_name;
    public static final int loginFailedError = R.string.login_failed_error;
    public static final int missingCredentialsError = R.string.missing_credentials_error;

    private StringIds() {
    }
}
