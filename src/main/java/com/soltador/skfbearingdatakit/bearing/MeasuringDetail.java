/*
 * A Parcelable value class, mapped from JSON by Gson, holding one bearing's measured stand-out,
 * contact angle and four deviations, all as nullable boxed values. Gson fills the fields by their
 * serialized names, and getters expose four of them. writeToParcel writes each field as a presence
 * flag plus a value. MeasuringDetailCreator must read the same six pairs in the same order, or
 * every later value shifts. equals and hashCode use all six fields in declaration order.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Measured values for one bearing. Every field is optional, and the constructor takes nulls
 * without checks.
 */
public final class MeasuringDetail implements Parcelable {

    /**
     * Boxed types let a JSON value that is absent or null stay null instead of becoming 0.
     */
    @com.google.gson.annotations.SerializedName("standOut")
    private Float standOut;
    @com.google.gson.annotations.SerializedName("contactAngle")
    private Integer contactAngle;
    @com.google.gson.annotations.SerializedName("orWidthDeviation")
    private Integer orWidthDeviation;
    @com.google.gson.annotations.SerializedName("orTotalSetDeviation")
    private Integer orTotalSetDeviation;
    @com.google.gson.annotations.SerializedName("irBoreDiameterDeviation")
    private Integer irBoreDiameterDeviation;
    @com.google.gson.annotations.SerializedName("orBoreDiameterDeviation")
    private Integer orBoreDiameterDeviation;

    public MeasuringDetail(Float standOut,
                           Integer contactAngle,
                           Integer orWidthDeviation,
                           Integer orTotalSetDeviation,
                           Integer irBoreDiameterDeviation,
                           Integer orBoreDiameterDeviation) {
        this.standOut = standOut;
        this.contactAngle = contactAngle;
        this.orWidthDeviation = orWidthDeviation;
        this.orTotalSetDeviation = orTotalSetDeviation;
        this.irBoreDiameterDeviation = irBoreDiameterDeviation;
        this.orBoreDiameterDeviation = orBoreDiameterDeviation;
    }

    public final Integer getContactAngle() {
        return this.contactAngle;
    }

    public final Integer getIrBoreDiameterDeviation() {
        return this.irBoreDiameterDeviation;
    }

    public final Integer getOrBoreDiameterDeviation() {
        return this.orBoreDiameterDeviation;
    }

    /**
     * A null here makes every pair that includes this bearing null in BearingCombination.
     */
    public final Float getStandOut() {
        return this.standOut;
    }


    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same object returns true at once, and null or any other type returns false.
        if (this != other) {
            if (other instanceof MeasuringDetail) {
                MeasuringDetail detail = (MeasuringDetail) other;
                // For standOut, areEqual falls through to Float.equals, which compares bit
                // patterns: NaN equals NaN, while 0.0f and -0.0f differ.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.standOut, detail.standOut)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.contactAngle, detail.contactAngle)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.orWidthDeviation, detail.orWidthDeviation)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.orTotalSetDeviation, detail.orTotalSetDeviation)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.irBoreDiameterDeviation, detail.irBoreDiameterDeviation)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.orBoreDiameterDeviation, detail.orBoreDiameterDeviation)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in declaration order, with 0 for null; Float.hashCode comes from
        // the float's bits. Example: only orBoreDiameterDeviation = 5 gives 5, only
        // irBoreDiameterDeviation = 5 gives 5 * 31 = 155, and all null gives 0.
        int result = (this.standOut != null ? this.standOut.hashCode() : 0) * 31;
        result = (result + (this.contactAngle != null ? this.contactAngle.hashCode() : 0)) * 31;
        result = (result + (this.orWidthDeviation != null ? this.orWidthDeviation.hashCode() : 0)) * 31;
        result = (result + (this.orTotalSetDeviation != null ? this.orTotalSetDeviation.hashCode() : 0)) * 31;
        result = (result + (this.irBoreDiameterDeviation != null ? this.irBoreDiameterDeviation.hashCode() : 0)) * 31;
        return result + (this.orBoreDiameterDeviation != null ? this.orBoreDiameterDeviation.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null", and a present standOut prints through Float.toString, for
        // example 1.5.
        return "MeasuringDetail(standOut=" + this.standOut + ", contactAngle=" + this.contactAngle
                + ", orWidthDeviation=" + this.orWidthDeviation + ", orTotalSetDeviation=" + this.orTotalSetDeviation
                + ", irBoreDiameterDeviation=" + this.irBoreDiameterDeviation
                + ", orBoreDiameterDeviation=" + this.orBoreDiameterDeviation + ")";
    }

    /**
     * Each value is written as an int flag followed by the value only when present. A null costs 4
     * bytes and a present value 8, so the order must match the creator exactly.
     */
    public void writeToParcel( Parcel parcel, int i) {
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Copied to a local so that the null check and the write see the same value.
        Float standOut = this.standOut;
        // Example: standOut 1.5f with the rest null writes 1, then 1.5f, then five 0 flags, seven
        // 4-byte slots in all.
        if (standOut != null) {
            parcel.writeInt(1);
            parcel.writeFloat(standOut);
        } else {
            // A 0 flag with no value after it is what the creator reads as null.
            parcel.writeInt(0);
        }

        // value is reused for the five Integer fields, and writeInt unboxes it only inside each
        // non-null branch.
        Integer value = this.contactAngle;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        // Example: orWidthDeviation 3 writes 1 then 3, while null writes only 0.
        value = this.orWidthDeviation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.orTotalSetDeviation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.irBoreDiameterDeviation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.orBoreDiameterDeviation;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote: six flag-and-value pairs.
     */
    public final static class MeasuringDetailCreator implements Parcelable.Creator<MeasuringDetail> {
        @Override
        public final MeasuringDetail createFromParcel( Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "in");
            // Each conditional reads its flag first, and its value only when the flag is non-zero.
            // Arguments are evaluated left to right, so flags and values stay paired in write
            // order.
            return new MeasuringDetail(
                    parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override
        public final MeasuringDetail[] newArray(int i) {
            // Every slot starts null, as Parcelable.Creator expects.
            return new MeasuringDetail[i];
        }
    }

    /**
     * The framework finds this field under the exact name CREATOR, so it must stay public and
     * static.
     */
    public static final Parcelable.Creator<MeasuringDetail> CREATOR = new MeasuringDetail.MeasuringDetailCreator();

}
