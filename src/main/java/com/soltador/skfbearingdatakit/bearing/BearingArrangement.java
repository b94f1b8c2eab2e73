/*
 * Enum of nine bearing arrangement codes, each carrying a string key equal to its constant name,
 * read through getKey.
 */
package com.soltador.skfbearingdatakit.bearing;

public enum BearingArrangement {
    CE("CE"),
    CB("CB"),
    CD("CD"),
    FE("FE"),
    FB("FB"),
    FD("FD"),
    ACE("ACE"),
    ACD("ACD"),
    ACB("ACB");

    public final String getKey() {
        return key;
    }

    private BearingArrangement(String key) {
        this.key = key;
    }

    private final String key;
}
