/*
 * Fills two int tables indexed by ordinal once, in the static initializer, when the class first
 * loads. Index either table with an AuthMode's ordinal() to get its case number.
 */
package com.soltador.skfappkit;

/**
 * Maps AuthMode ordinals to case numbers: UserPassword is 1 and Auth is 2, and any other
 * constant stays 0. Both tables hold the same values.
 */
public final class AuthModeSwitchMap {
    public static final int[] authModeCases = new int[AuthMode.values().length];
    public static final int[] authModeCasesCopy;

    static {
        AuthMode userPassword = AuthMode.UserPassword;
        authModeCases[userPassword.ordinal()] = 1;
        AuthMode auth = AuthMode.Auth;
        authModeCases[auth.ordinal()] = 2;
        // The copy is built after the first table and has the same length, so every ordinal is in
        // range for both.
        authModeCasesCopy = new int[AuthMode.values().length];
        authModeCasesCopy[userPassword.ordinal()] = 1;
        authModeCasesCopy[auth.ordinal()] = 2;
    }
}
