/*
 * A Parcelable value class for a bearing's identifiers, factory and dates, mapped from JSON by
 * Gson. Gson fills the fields by their serialized names, and the getters return them unchanged.
 * equals, hashCode and toString cover all ten fields in declaration order. writeToParcel and
 * ManufacturingDetailCreator must agree field by field, writing Strings with writeString and Dates
 * with writeSerializable. The creator rebuilds objects through the checking constructor, so
 * parcelled data meets the same String rules as new objects.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Manufacturing metadata for one bearing. The six String fields are required by the constructor,
 * while the four Date fields may be null.
 */
public final class ManufacturingDetail implements Parcelable {

    /**
     * Each JSON key equals its field name, and the annotation keeps that mapping fixed if the
     * field is renamed.
     */
    @SerializedName("gtin")
    private String gtin;

    @SerializedName("dataSetDate")
    private Date dataSetDate;

    @SerializedName("factoryName")
    private String factoryName;

    @SerializedName("markingDate")
    private Date markingDate;

    @SerializedName("packingDate")
    private Date packingDate;

    @SerializedName("assemblyDate")
    private Date assemblyDate;

    @SerializedName("channelNumber")
    private String channelNumber;

    @SerializedName("factoryLetter")
    private String factoryLetter;

    @SerializedName("countryOfOrigin")
    private String countryOfOrigin;

    @SerializedName("setSerialNumber")
    private String setSerialNumber;

    /**
     * Throws on a null for any String field. Gson can skip this constructor, so a Gson-built
     * object may still hold nulls, and equals, hashCode and toString allow for that.
     */
    public ManufacturingDetail(String gtin, Date dataSetDate, String factoryName, Date markingDate, Date packingDate, Date assemblyDate, String channelNumber, String factoryLetter, String countryOfOrigin, String setSerialNumber) {
        // The checks run in parameter order, so the first null String is the one reported.
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(factoryName, "factoryName");
        Intrinsics.checkNotNullParameter(channelNumber, "channelNumber");
        Intrinsics.checkNotNullParameter(factoryLetter, "factoryLetter");
        Intrinsics.checkNotNullParameter(countryOfOrigin, "countryOfOrigin");
        Intrinsics.checkNotNullParameter(setSerialNumber, "setSerialNumber");
        this.gtin = gtin;
        this.dataSetDate = dataSetDate;
        this.factoryName = factoryName;
        this.markingDate = markingDate;
        this.packingDate = packingDate;
        this.assemblyDate = assemblyDate;
        this.channelNumber = channelNumber;
        this.factoryLetter = factoryLetter;
        this.countryOfOrigin = countryOfOrigin;
        this.setSerialNumber = setSerialNumber;
    }

    
    public final Date getAssemblyDate() {
        return this.assemblyDate;
    }

    
    public final String getChannelNumber() {
        return this.channelNumber;
    }

    
    public final String getCountryOfOrigin() {
        return this.countryOfOrigin;
    }

    
    /**
     * Returns the stored Date itself, so a caller that changes it also changes this object's
     * equals and hashCode.
     */
    public final Date getDataSetDate() {
        return this.dataSetDate;
    }

    
    public final String getFactoryLetter() {
        return this.factoryLetter;
    }

    
    /**
     * Returns the stored name as it is; an empty name is not replaced.
     */
    public final String getFactoryName() {
        return this.factoryName;
    }

    
    public final String getGtin() {
        return this.gtin;
    }

    
    public final Date getMarkingDate() {
        return this.markingDate;
    }

    
    public final Date getPackingDate() {
        return this.packingDate;
    }

    
    public final String getSetSerialNumber() {
        return this.setSerialNumber;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Date.equals compares millisecond values, so two separately created Dates for the same
     * instant are equal.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, and null or another type is never equal.
        if (this != other) {
            if (other instanceof ManufacturingDetail) {
                ManufacturingDetail that = (ManufacturingDetail)other;
                // areEqual treats two nulls as equal and otherwise calls the field's equals; &&
                // stops at the first field that differs.
                return Intrinsics.areEqual(this.gtin, that.gtin) && Intrinsics.areEqual(this.dataSetDate, that.dataSetDate) && Intrinsics.areEqual(this.factoryName, that.factoryName) && Intrinsics.areEqual(this.markingDate, that.markingDate) && Intrinsics.areEqual(this.packingDate, that.packingDate) && Intrinsics.areEqual(this.assemblyDate, that.assemblyDate) && Intrinsics.areEqual(this.channelNumber, that.channelNumber) && Intrinsics.areEqual(this.factoryLetter, that.factoryLetter) && Intrinsics.areEqual(this.countryOfOrigin, that.countryOfOrigin) && Intrinsics.areEqual(this.setSerialNumber, that.setSerialNumber);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The same 31-multiplier fold in equals order, with 0 for null. A Date's hash comes from its
     * millisecond value, so that value is what matters, not the instance. Example: a null gtin
     * contributes 0, leaving 0 after the first step.
     */
    @Override
    public int hashCode() {
        // text and date are reused as each field is read, in declaration order.
        String text = this.gtin;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Date date = this.dataSetDate;
        // Date.hashCode folds the high and low 32 bits of the millisecond value with XOR.
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        text = this.factoryName;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31);
        date = this.markingDate;
        result = ((result + (date != null ? date.hashCode() : 0)) * 31);
        date = this.packingDate;
        result = ((result + (date != null ? date.hashCode() : 0)) * 31);
        date = this.assemblyDate;
        result = ((result + (date != null ? date.hashCode() : 0)) * 31);
        text = this.channelNumber;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31);
        text = this.factoryLetter;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31);
        text = this.countryOfOrigin;
        result = ((result + (text != null ? text.hashCode() : 0)) * 31);
        text = this.setSerialNumber;
        // Example: with only countryOfOrigin set to "A", the result is 65 * 31 = 2015, because the
        // single step after it multiplies by 31 once more.
        result = result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label omits the trailing 2, so logs show ManufacturingDetail(...).
        return "ManufacturingDetail(gtin=" + this.gtin + ", dataSetDate=" + this.dataSetDate + ", factoryName=" + this.factoryName + ", markingDate=" + this.markingDate + ", packingDate=" + this.packingDate + ", assemblyDate=" + this.assemblyDate + ", channelNumber=" + this.channelNumber + ", factoryLetter=" + this.factoryLetter + ", countryOfOrigin=" + this.countryOfOrigin + ", setSerialNumber=" + this.setSerialNumber + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // checkNotNullParameter throws at once if parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Strings are written as they are. A null written here comes back as null and makes the
        // constructor throw on read, so a round trip needs every String field set.
        parcel.writeString(this.gtin);
        // Dates go through Java serialization, which carries null without a presence flag;
        // readSerializable returns null for a null written here.
        parcel.writeSerializable(this.dataSetDate);
        // factoryName sits between the first two Dates, which matches the creator's third read.
        parcel.writeString(this.factoryName);
        parcel.writeSerializable(this.markingDate);
        parcel.writeSerializable(this.packingDate);
        parcel.writeSerializable(this.assemblyDate);
        parcel.writeString(this.channelNumber);
        parcel.writeString(this.factoryLetter);
        parcel.writeString(this.countryOfOrigin);
        // Ten values are written in all, and the creator reads them back in exactly this order.
        parcel.writeString(this.setSerialNumber);
    }

    /**
     * Android finds the creator through this public static field named CREATOR.
     */
    public static final Creator<ManufacturingDetail> CREATOR = new ManufacturingDetailCreator();

    /**
     * Rebuilds objects through the public constructor, so its null checks also apply to parcelled
     * data.
     */
    public static final class ManufacturingDetailCreator implements Creator<ManufacturingDetail> {
        @Override
        public final ManufacturingDetail createFromParcel(Parcel in) {
            // "in" is the name reported if the parcel is null.
            Intrinsics.checkNotNullParameter(in, "in");
            // Left-to-right argument evaluation reads the fields in write order. The casts expect
            // each serializable slot to hold a Date or null.
            return new ManufacturingDetail(in.readString(), (Date)in.readSerializable(), in.readString(), (Date)in.readSerializable(), (Date)in.readSerializable(), (Date)in.readSerializable(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final ManufacturingDetail[] newArray(int size) {
            // Every slot starts null, as Parcelable.Creator expects.
            return new ManufacturingDetail[size];
        }
    }
}
