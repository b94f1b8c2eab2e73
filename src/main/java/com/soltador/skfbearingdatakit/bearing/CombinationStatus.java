/*
 * Lists the three outcomes of grading a bearing combination, each tied to a fixed integer key.
 */
package com.soltador.skfbearingdatakit.bearing;

public enum CombinationStatus {
    ARRANGED(0),
    OPTIMIZED(1),
    STANDOUT_TOLERATED(2);

    private final int key;

    CombinationStatus(int number) {
        this.key = number;
    }

    public final int getKey() {
        return this.key;
    }

}
