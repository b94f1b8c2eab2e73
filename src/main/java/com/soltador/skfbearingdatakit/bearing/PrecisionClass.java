/*
 * Immutable value that holds a precision class key with integer absolute tolerances for the inner
 * and outer ring, and can be parceled to pass between Android components. Equality, hashing and
 * the text form all cover all three fields. The parcel form writes the fields in the fixed order
 * key, inner, outer, and the creator reads them back in that same order.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PrecisionClass implements Parcelable {

    private final String precisionClassKey;
    private final int absoluteToleranceForInnerRing;
    private final int absoluteToleranceForOuterRing;

    public PrecisionClass(String precisionClassKey, int absoluteToleranceForInnerRing, int absoluteToleranceForOuterRing) {
        // The key must not be null; otherwise the Kotlin check throws an exception that names the
        // parameter.
        Intrinsics.checkNotNullParameter(precisionClassKey, "precisionClassKey");
        this.precisionClassKey = precisionClassKey;
        this.absoluteToleranceForInnerRing = absoluteToleranceForInnerRing;
        this.absoluteToleranceForOuterRing = absoluteToleranceForOuterRing;
    }

    public final int getAbsoluteToleranceForInnerRing() {
        return absoluteToleranceForInnerRing;
    }

    public final int getAbsoluteToleranceForOuterRing() {
        return absoluteToleranceForOuterRing;
    }

    public final String getPrecisionClassKey() {
        return precisionClassKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof PrecisionClass))
            return false;
        PrecisionClass precisionClass = (PrecisionClass)other;
        // The key is compared null-safely, and the two tolerances are compared by value, so two
        // instances built from the same three values are equal.
        return Intrinsics.areEqual(this.precisionClassKey, precisionClass.precisionClassKey) &&
                absoluteToleranceForInnerRing == precisionClass.absoluteToleranceForInnerRing &&
                absoluteToleranceForOuterRing == precisionClass.absoluteToleranceForOuterRing;
    }

    public int hashCode() {
        String str = this.precisionClassKey;
        // Standard 31-multiplier combination of key, inner and outer. For example, a key hashing
        // to 1 with tolerances 2 and 3 gives (1*31+2)*31+3 = 1026.
        return ((((((str != null) ? str.hashCode() : 0) * 31) + Integer.hashCode(this.absoluteToleranceForInnerRing)) * 31) +
                Integer.hashCode(this.absoluteToleranceForOuterRing));
    }

    public String toString() {
        return "PrecisionClass(precisionClassKey=" + this.precisionClassKey + ", absoluteToleranceForInnerRing=" + this.absoluteToleranceForInnerRing + ", absoluteToleranceForOuterRing=" + this.absoluteToleranceForOuterRing + ")";
    }

    public static final class PrecisionClassCreator implements Creator<PrecisionClass> {
        public final PrecisionClass createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads in exactly the order writeToParcel writes. A null string read back here would
            // fail the constructor's non-null check.
            return new PrecisionClass(in.readString(), in.readInt(), in.readInt());
        }

        public final PrecisionClass[] newArray(int size) {
            return new PrecisionClass[size];
        }
    }

    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.precisionClassKey);
        parcel.writeInt(this.absoluteToleranceForInnerRing);
        parcel.writeInt(this.absoluteToleranceForOuterRing);
    }

    /**
     * Android finds this field by its name when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<PrecisionClass> CREATOR = new PrecisionClassCreator();

}
