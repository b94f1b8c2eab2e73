/*
 * Enum of four bearing group codes, each keyed by the string matching its constant name.
 */
package com.soltador.skfbearingdatakit.bearing;

public enum BearingGroup {
    GA("GA"),
    GB("GB"),
    GC("GC"),
    GD("GD");

    public final String getKey() {
        return key;
    }

    private BearingGroup(String key) {
        this.key = key;
    }

    private final String key;
}
