package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Measured values for one bearing. Every field is optional, and the constructor takes nulls
 * without checks.
 */
public final class MeasuringDetail2 implements Parcelable {

    @d.a.b.x.c_2("standOut")
    private Float standOut;
    @d.a.b.x.c_2("contactAngle")
    private Integer contactAngle;
    @d.a.b.x.c_2("orWidthDeviation")
    private Integer orWidthDeviation;
    @d.a.b.x.c_2("orTotalSetDeviation")
    private Integer orTotalSetDeviation;
    @d.a.b.x.c_2("irBoreDiameterDeviation")
    private Integer irBoreDiameterDeviation;
    @d.a.b.x.c_2("orBoreDiameterDeviation")
    private Integer orBoreDiameterDeviation;

    public MeasuringDetail2(Float standOut,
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
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MeasuringDetail2) {
                MeasuringDetail2 detail = (MeasuringDetail2) other;
                if (g.b0.d.j_2.a(this.standOut, detail.standOut)
                        && g.b0.d.j_2.a(this.contactAngle, detail.contactAngle)
                        && g.b0.d.j_2.a(this.orWidthDeviation, detail.orWidthDeviation)
                        && g.b0.d.j_2.a(this.orTotalSetDeviation, detail.orTotalSetDeviation)
                        && g.b0.d.j_2.a(this.irBoreDiameterDeviation, detail.irBoreDiameterDeviation)
                        && g.b0.d.j_2.a(this.orBoreDiameterDeviation, detail.orBoreDiameterDeviation)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (this.standOut != null ? this.standOut.hashCode() : 0) * 31;
        result = (result + (this.contactAngle != null ? this.contactAngle.hashCode() : 0)) * 31;
        result = (result + (this.orWidthDeviation != null ? this.orWidthDeviation.hashCode() : 0)) * 31;
        result = (result + (this.orTotalSetDeviation != null ? this.orTotalSetDeviation.hashCode() : 0)) * 31;
        result = (result + (this.irBoreDiameterDeviation != null ? this.irBoreDiameterDeviation.hashCode() : 0)) * 31;
        return result + (this.orBoreDiameterDeviation != null ? this.orBoreDiameterDeviation.hashCode() : 0);
    }

    @Override
    public String toString() {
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
       g.b0.d.j_2.e(parcel, "parcel");
        Float standOut = this.standOut;
        if (standOut != null) {
            parcel.writeInt(1);
            parcel.writeFloat(standOut);
        } else {
            parcel.writeInt(0);
        }

        Integer value = this.contactAngle;
        if (value != null) {
            parcel.writeInt(1);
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

    public final static class MeasuringDetailCreator implements Parcelable.Creator<MeasuringDetail2> {
        @Override
        public final MeasuringDetail2 createFromParcel( Parcel parcel) {
            g.b0.d.j_2.e(parcel, "in");
            return new MeasuringDetail2(
                    parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                    parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override
        public final MeasuringDetail2[] newArray(int i) {
            return new MeasuringDetail2[i];
        }
    }

    public static final Parcelable.Creator<MeasuringDetail2> CREATOR = new MeasuringDetail2.MeasuringDetailCreator();

}
