/*
 * Pairs a tolerance type string with an optional standout value. Gson reads it from JSON through
 * the serialized names, and it passes between Android components as a Parcelable. Equality and
 * hashing treat a null standout as a value of its own, and the parcel form puts a presence flag
 * before the float so that null survives the round trip.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StandoutTolerance implements Parcelable {

    /**
     * Gson fills these fields by reflection under these JSON names and does not call the
     * constructor, so type's non-null check does not run for records loaded from JSON.
     */
    @SerializedName("type") 
    private final String type;
    @SerializedName("standout")
    private final Float standout;

    public StandoutTolerance(String type, Float standout) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.standout = standout;
    }

    public final Float getStandout() {
            return standout;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
            if (this == other)
        return true;
            if (!(other instanceof StandoutTolerance))
        return false;
            StandoutTolerance standoutTolerance = (StandoutTolerance)other;
            return Intrinsics.areEqual(this.type, standoutTolerance.type) &&
                    Intrinsics.areEqual(this.standout, standoutTolerance.standout);
    }

    public int hashCode() {
        String str = this.type;
            // A null field counts as 0. For example, a type hashing to 2 with no standout gives
            // 2*31+0 = 62.
            return (((str != null) ? str.hashCode() : 0) * 31) +
                    ((this.standout != null) ? this.standout.hashCode() : 0);
    }

    public String toString() {
            return "StandoutTolerance(type=" + this.type + ", standout=" + this.standout + ")";
    }

    public static final class StandoutToleranceCreator implements Creator<StandoutTolerance> {
        public final StandoutTolerance createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
                // A non-zero flag means a float follows. Zero means the standout was null and
                // nothing more was written for it.
                return new StandoutTolerance(in.readString(), in.readInt() != 0 ? Float.valueOf(in.readFloat()) : null);
        }

        public final StandoutTolerance[] newArray(int size) {
                return new StandoutTolerance[size];
        }
    }

    public int describeContents() {
            return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(this.type);
            // The int flag is needed because a parcel has no null float. The creator reads this
            // flag first to decide whether to read a float at all.
            if (this.standout != null) {
                parcel.writeInt(1);
                parcel.writeFloat(this.standout);
            }else {
                parcel.writeInt(0);
                    }
    }

    public static final Parcelable.Creator<StandoutTolerance> CREATOR = new StandoutToleranceCreator();
}
