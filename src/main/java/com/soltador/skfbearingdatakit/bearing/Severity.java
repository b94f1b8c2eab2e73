/*
 * Severity levels for a BearingException, from Error to None.
 */
package com.soltador.skfbearingdatakit.bearing;

public enum Severity {
    Error(0),
    Warning(1),
    Success(2),
    None(3);

    Severity(int code) {}
}
