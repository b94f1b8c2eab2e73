/*
 * Immutable value holding a bearing's series, basic type and inner and outer diameters as strings.
 * Gson fills it from the JSON keys series, basicType, dI and dO, or it is rebuilt from an Android
 * Parcel. Bearing keeps one of these, and BearingList compares the basic type of each new bearing
 * against its first entry. equals, hashCode and toString cover all four fields, and writeToParcel
 * and Creator.createFromParcel must keep the same field order.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BasicSize implements Parcelable {
    /**
     * Android finds this static field by name when it unmarshals a BasicSize from a Parcel.
     */
    public static final Parcelable.Creator<BasicSize> CREATOR = new Creator();
    @SerializedName("series")
    private final String series;
    @SerializedName("basicType")
    private final String basicType;
    @SerializedName("dI")
    private final String innerDiameter;
    @SerializedName("dO")
    private final String outerDiameter;

    /**
     * All four values must be non-null; the diameter checks report the JSON names dI and dO rather
     * than the parameter names.
     */
    public BasicSize(String series, String basicType, String innerDiameter, String outerDiameter) {
        Intrinsics.checkNotNullParameter(series, "series");
        Intrinsics.checkNotNullParameter(basicType, "basicType");
        Intrinsics.checkNotNullParameter(innerDiameter, "dI");
        Intrinsics.checkNotNullParameter(outerDiameter, "dO");
        this.series = series;
        this.basicType = basicType;
        this.innerDiameter = innerDiameter;
        this.outerDiameter = outerDiameter;
    }

    public final String getBasicType() {
        return this.basicType;
    }

    public final String getInnerDiameter() {
        return this.innerDiameter;
    }

    public final String getOuterDiameter() {
        return this.outerDiameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BasicSize) {
                BasicSize size = (BasicSize) other;
                if (Intrinsics.areEqual(this.series, size.series) && Intrinsics.areEqual(this.basicType, size.basicType) && Intrinsics.areEqual(this.innerDiameter, size.innerDiameter) && Intrinsics.areEqual(this.outerDiameter, size.outerDiameter)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes as ((series*31 + basicType)*31 + dI)*31 + dO, with a null
        // field counting as 0.
        String value = this.series;
        int hash;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        int result = hash * 31;
        value = this.basicType;
        int part;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        value = this.innerDiameter;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        value = this.outerDiameter;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }

        return result + part;
    }

    @Override
    public String toString() {
        return "BasicSize(series=" + this.series + ", basicType=" + this.basicType + ", dI=" + this.innerDiameter + ", dO=" + this.outerDiameter + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the four strings in constructor order; createFromParcel reads them back by
        // position, so reordering one side alone would swap fields.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.series);
        parcel.writeString(this.basicType);
        parcel.writeString(this.innerDiameter);
        parcel.writeString(this.outerDiameter);
    }

    public static final class Creator implements Parcelable.Creator<BasicSize> {
        @Override
        public final BasicSize createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates the arguments left to right, so the four reads line up with series,
            // basicType, dI and dO as written.
            return new BasicSize(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final BasicSize[] newArray(int size) {
            return new BasicSize[size];
        }
    }
}
