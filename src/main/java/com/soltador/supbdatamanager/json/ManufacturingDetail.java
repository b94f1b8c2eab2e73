/*
 * Holds the manufacturing fields of one product as read from JSON. Unknown JSON keys are skipped,
 * so extra fields in the input do not make parsing fail.
 */
package com.soltador.supbdatamanager.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/** Stores manufacturing details. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManufacturingDetail {
    /**
     * Dates and strings stay null when they are absent from the input.
     */
    private Date assemblyDate;
    private String channelNumber;
    private String countryOfOrigin;
    private Date dataSetDate;
    private String factoryLetter;
    private String factoryName;
    private String gtin;
    private Date markingDate;
    private Date packingDate;
    /**
     * The only field with a setter; BearingDetailFragment shows it only when it is non-empty.
     */
    private String setSerialNumber;

    /** Returns the item's assembly date. */
    public Date getAssemblyDate() {
        // Returns the stored Date object itself, not a copy, so a caller who changes it changes
        // this object; the other date getters behave the same way.
        return assemblyDate;
    }
    /** Returns the item's production channel number. */
    public String getChannelNumber() {
        return channelNumber;
    }
    /** Returns the country of origin. */
    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }
    /** Returns the date that the item's data set was created. */
    public Date getDataSetDate() {
        return dataSetDate;
    }
    /** Returns the factory letter. */
    public String getFactoryLetter() {
        return factoryLetter;
    }
    /** Returns the name of the factory where the item was produced. */
    public String getFactoryName() {
        return factoryName;
    }

    /** Returns the GTIN (Global Trade Item Number). */
    public String getGtin() {
        return gtin;
    }
    /** Returns the marking date. */
    public Date getMarkingDate() {
        return markingDate;
    }
    /** Returns the packing date. */
    public Date getPackingDate() {
        return packingDate;
    }
    /** Returns the set serial number. */
    public String getSetSerialNumber() {
              return setSerialNumber;
    }

    /**
     * Replaces the serial without any check, so null or empty is accepted, and either one keeps
     * the serial row out of the detail table.
     */
    public void setSetSerialNumber(String serialNumber) {
        this.setSerialNumber = serialNumber;
    }
}
