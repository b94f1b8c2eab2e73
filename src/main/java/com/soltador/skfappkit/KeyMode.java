/*
 * Chooses whether keystore keys need recent user authentication (BIOMETRIC) or none (OPEN).
 */
package com.soltador.skfappkit;

public enum KeyMode {
    BIOMETRIC,
    OPEN
}
