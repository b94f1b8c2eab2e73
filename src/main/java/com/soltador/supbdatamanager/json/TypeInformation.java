/*
 * Holds one product's type data from JSON and ignores unknown keys. It is the item that
 * BearingDetailFragment binds and that ReportRequest carries in its data array.
 */
package com.soltador.supbdatamanager.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Stores a product's type information. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TypeInformation {
    private String bearingType;
    /**
     * An Integer, so it can be null when absent.
     */
    private Integer dl_id;
    /**
     * Either nested detail may be null when the JSON lacks it, and BearingDetailFragment checks
     * both before use.
     */
    private ManufacturingDetail manufacturingDetail;
    private MeasuringDetail measuringDetail;
    private String packageDataMatrix;
    private String productDataMatrix;
    private String productDesignation;
    /**
     * getProductSet returns this array itself, so callers share its elements and can change them.
     */
    private String[] productSet;
    private String productUID;
    /**
     * A primitive, so it stays false when never set, unlike dl_id and the other object fields,
     * which stay null.
     */
    private boolean singleUMB;

    /** Returns the bearing type. */
    public String getBearingType() {
        return bearingType;
    }
    public Integer getDl_id() {
        return dl_id;
    }
    /** Returns the manufacturing details, if present. */
    public ManufacturingDetail getManufacturingDetail() {
        return manufacturingDetail;
    }
    /** Returns the measuring details, if present. */
    public MeasuringDetail getMeasuringDetail() {
        return measuringDetail;
    }
    /** Returns the data matrix from the packaging. */
    public String getPackageDataMatrix() {
        return packageDataMatrix;
    }
    /** Returns the data matrix from the product itself. */
    public String getProductDataMatrix() {
        return productDataMatrix;
    }
    /** Returns the product designation. */
    public String getProductDesignation() {
        return productDesignation;
    }
    /** Returns the product set. */
    public String[] getProductSet() {
        return productSet;
    }
    /** Returns the unique product identifier. */
    public String getProductUID() {
        return productUID;
    }
    public boolean isSingleUMB() {
        return singleUMB;
    }
}
