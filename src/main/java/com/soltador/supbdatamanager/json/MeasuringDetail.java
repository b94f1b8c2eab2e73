/*
 * Holds the measured values of one product as read from JSON, ignoring unknown keys. Each value
 * uses a wrapper type, so a missing key reads as null instead of zero.
 */
package com.soltador.supbdatamanager.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Stores measurement details. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeasuringDetail {
    /**
     * Any of these getters can return null, so callers must check before unboxing or a
     * NullPointerException follows.
     */
    private Integer contactAngle;
    private Integer irBoreDiameterDeviation;
    private Integer irWidthDeviation;
    private Integer orBoreDiameterDeviation;
    private Integer orTotalSetDeviation;
    private Integer orWidthDeviation;
    private Integer radialClearance;
    /**
     * standOut is the only Float, so it can hold fractions that the Integer fields cannot.
     */
    private Float standOut;
    /**
     * Held as a String, so no numeric parsing or range check applies to it.
     */
    private String taperedBoreAngle;

    /** Returns the item's contact angle. */
    public Integer getContactAngle() {
        // Returned as stored, with no range check or unit conversion.
        return contactAngle;
    }
    /** Returns the deviation of the inner ring's bore diameter from the nominal diameter. */
    public Integer getIrBoreDiameterDeviation() {
        return irBoreDiameterDeviation;
    }
    /** Returns the deviation of the inner ring's width from the nominal width. */
    public Integer getIrWidthDeviation() {
        return irWidthDeviation;
    }
    /** Returns the deviation of the outer ring's bore diameter from the nominal diameter. */
    public Integer getOrBoreDiameterDeviation() {
        return orBoreDiameterDeviation;
    }
    /** Returns the outer ring's total set deviation. */
    public Integer getOrTotalSetDeviation() {
        return orTotalSetDeviation;
    }
    /** Returns the deviation of the outer ring's width from the nominal width. */
    public Integer getOrWidthDeviation() {
        return orWidthDeviation;
    }
    /** Returns the radial clearance. */
    public Integer getRadialClearance() {
        return radialClearance;
    }
    /** Returns the stand-out value. */
    public Float getStandOut() {
        return standOut;
    }
    /** Returns the tapered-bore angle. */
    public String getTaperedBoreAngle() {
        return taperedBoreAngle;
    }
}
