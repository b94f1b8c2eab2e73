package com.soltador.skfappkit;

/**
 * Maps AuthMode ordinals to case numbers: UserPassword is 1 and Auth is 2, and any other
 * constant stays 0. Both tables hold the same values.
 */
public final class AuthMethodSwitchMap {
    public static final int[] $SwitchMap$com$skf$skfappkit$AuthMethod = new int[AuthMode.values().length];
    public static final int[] $SwitchMap$com$skf$skfappkit$AuthMethod$;

    static {
        AuthMode userPassword = AuthMode.UserPassword;
        $SwitchMap$com$skf$skfappkit$AuthMethod[userPassword.ordinal()] = 1;
        AuthMode auth = AuthMode.Auth;
        $SwitchMap$com$skf$skfappkit$AuthMethod[auth.ordinal()] = 2;
        $SwitchMap$com$skf$skfappkit$AuthMethod$ = new int[AuthMode.values().length];
        $SwitchMap$com$skf$skfappkit$AuthMethod$[userPassword.ordinal()] = 1;
        $SwitchMap$com$skf$skfappkit$AuthMethod$[auth.ordinal()] = 2;
    }
}
