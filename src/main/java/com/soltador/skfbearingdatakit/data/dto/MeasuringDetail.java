/*
 * Holds one bearing's measured values as a value object that can be read from JSON and passed
 * through a Parcel. Gson fills the six fields from the keys named in their @SerializedName
 * annotations, and the getters only read them back. writeToParcel and
 * MeasuringDetailCreator.createFromParcel form a pair that must stay in step: both walk the fields
 * in the same fixed order, standOut first as a float and then the five integers, each guarded by a
 * presence flag. equals and hashCode both cover all six fields, so two instances with the same
 * values, nulls included, compare equal and hash alike.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Measured values for one bearing. Every field is a boxed, nullable number, which keeps an absent
 * value distinct from zero, and the constructor accepts any or all of them as null.
 */
public final class MeasuringDetail implements Parcelable {

    /**
     * The annotation strings are the JSON keys, so renaming a field leaves the JSON format
     * unchanged, but editing an annotation string changes it.
     */
    @SerializedName("standOut")
    private Float standOut;

    @SerializedName("contactAngle")
    private Integer contactAngle;

    @SerializedName("orWidthDeviation")
    private Integer orWidthDeviation;

    @SerializedName("orTotalSetDeviation")
    private Integer orTotalSetDeviation;

    @SerializedName("irBoreDiameterDeviation")
    private Integer irBoreDiameterDeviation;

    @SerializedName("orBoreDiameterDeviation")
    private Integer orBoreDiameterDeviation;

    /**
     * Stores the arguments as given, with no range or null checks. createFromParcel passes its
     * values in this parameter order, so reordering the parameters also means reordering its
     * reads.
     */
    public MeasuringDetail(Float standOut, Integer contactAngle, Integer orWidthDeviation, Integer orTotalSetDeviation, Integer irBoreDiameterDeviation, Integer orBoreDiameterDeviation) {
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

    
    public final Integer getOrTotalSetDeviation() {
        return this.orTotalSetDeviation;
    }

    
    public final Integer getOrWidthDeviation() {
        return this.orWidthDeviation;
    }

    
    /**
     * Returns the stored Float itself, possibly null, so callers that unbox it must test for null
     * first.
     */
    public final Float getStandOut() {
        return this.standOut;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, and that is the only content this mask
        // reports.
        return 0;
    }

    /**
     * Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f. Integer
     * values compare by value, not by reference.
     */
    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise only another MeasuringDetail whose
        // six fields are pairwise equal matches, and null or any other type gives false.
        if (this != other) {
            if (other instanceof MeasuringDetail) {
                MeasuringDetail that = (MeasuringDetail)other;
                // Intrinsics.areEqual treats two nulls as equal and a null against a value as
                // unequal, and otherwise defers to the value's equals.
                return Intrinsics.areEqual(this.standOut, that.standOut) && Intrinsics.areEqual(this.contactAngle, that.contactAngle) && Intrinsics.areEqual(this.orWidthDeviation, that.orWidthDeviation) && Intrinsics.areEqual(this.orTotalSetDeviation, that.orTotalSetDeviation) && Intrinsics.areEqual(this.irBoreDiameterDeviation, that.irBoreDiameterDeviation) && Intrinsics.areEqual(this.orBoreDiameterDeviation, that.orBoreDiameterDeviation);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * A 31-multiplier fold in field order, with 0 for null; Float hashes its bit pattern, which
     * matches equals. Example: with only contactAngle set to 40, the result is 40 * 31^4 =
     * 36940840.
     */
    @Override
    public int hashCode() {
        Float standOut = this.standOut;
        // The arithmetic wraps on int overflow, which does no harm to a hash. Changing the order
        // of the fields changes every hash value.
        int result = (standOut != null ? standOut.hashCode() : 0) * 31;
        Integer value = this.contactAngle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.orWidthDeviation;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.orTotalSetDeviation;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.irBoreDiameterDeviation;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.orBoreDiameterDeviation;
        result = result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the word null.
        return "MeasuringDetail(standOut=" + this.standOut + ", contactAngle=" + this.contactAngle + ", orWidthDeviation=" + this.orWidthDeviation + ", orTotalSetDeviation=" + this.orTotalSetDeviation + ", irBoreDiameterDeviation=" + this.irBoreDiameterDeviation + ", orBoreDiameterDeviation=" + this.orBoreDiameterDeviation + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if parcel is null before anything is written, so a failed call leaves the parcel
        // untouched.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each value is preceded by a presence flag (1 = present, 0 = null).
        Float standOut = this.standOut;
        // Example: a null standOut and a contactAngle of 40 are written as 0, then 1, 40. A null
        // costs one int and a present value costs two.
        if (standOut != null) {
            parcel.writeInt(1);
            parcel.writeFloat(standOut);
        } else {
            parcel.writeInt(0);
        }

        Integer value = this.contactAngle;
        if (value != null) {
            parcel.writeInt(1);
            // The value is unboxed only after the null test, so a null field never reaches
            // writeInt.
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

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
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * parcel.
     */
    public static final Creator<MeasuringDetail> CREATOR = new MeasuringDetailCreator();

    public static final class MeasuringDetailCreator implements Creator<MeasuringDetail> {
        @Override
        public final MeasuringDetail createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Each field is read as a flag and then a value, in declaration order; left-to-right
            // evaluation guarantees the flag is read first. A 0 flag leaves that field null
            // without reading any value.
            return new MeasuringDetail(in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final MeasuringDetail[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MeasuringDetail[size];
        }
    }
}
