/*
 * Lists the two authentication modes, UserPassword and Auth.
 */
package com.soltador.skfappkit;

public enum AuthMode {
    UserPassword,
    Auth
}
