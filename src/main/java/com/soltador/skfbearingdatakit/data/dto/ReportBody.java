/*
 * Carries one report as Gson-mapped JSON and moves it between Android components as a Parcelable.
 * It holds a language, a creation date, an alignment, an optimal flag and a list of domain Bearing
 * objects. All fields are final and are set only through the constructor. writeToParcel and
 * ReportBodyCreator.createFromParcel must keep the same field order. The bearing list is flattened
 * as a count followed by each bearing in list order.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.soltador.skfbearingdatakit.bearing.Bearing;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ReportBody implements Parcelable {

    @SerializedName("language")
    private final String language;

    @SerializedName("creationDate")
    private final Date creationDate;

    @SerializedName("alignment")
    private final String alignment;

    @SerializedName("optimal")
    private final boolean optimal;

    /**
     * Holds domain Bearing objects directly, not BearingResponse. The constructor stores the
     * caller's list reference as given, so later changes to that list show through this object.
     */
    @SerializedName("data")
    private final List<Bearing> data;

    /**
     * Rejects null language, creationDate, alignment and data by throwing an exception. An empty
     * list is accepted.
     */
    public ReportBody(String language, Date creationDate, String alignment, boolean optimal, List<Bearing> data) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(creationDate, "creationDate");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(data, "data");
        this.language = language;
        this.creationDate = creationDate;
        this.alignment = alignment;
        this.optimal = optimal;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReportBody) {
                ReportBody that = (ReportBody)other;
                return Intrinsics.areEqual(this.language, that.language) && Intrinsics.areEqual(this.creationDate, that.creationDate) && Intrinsics.areEqual(this.alignment, that.alignment) && this.optimal == that.optimal && Intrinsics.areEqual(this.data, that.data);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as BearingResponse. The list's hash depends on each
        // Bearing's hashCode and on the order of the elements.
        String language = this.language;
        int result = (language != null ? language.hashCode() : 0) * 31;
        Date creationDate = this.creationDate;
        result = (result + (creationDate != null ? creationDate.hashCode() : 0)) * 31;
        String alignment = this.alignment;
        result = (result + (alignment != null ? alignment.hashCode() : 0)) * 31;
        result = (result + (this.optimal ? 1 : 0)) * 31;
        List<Bearing> data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReportBody(language=" + this.language + ", creationDate=" + this.creationDate + ", alignment=" + this.alignment + ", optimal=" + this.optimal + ", data=" + this.data + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.language);
        // The Date goes through Java serialization, and the reader restores it with
        // readSerializable and a cast.
        parcel.writeSerializable(this.creationDate);
        parcel.writeString(this.alignment);
        parcel.writeInt(this.optimal ? 1 : 0);
        List<Bearing> data = this.data;
        // The count comes first so the reader knows how many Bearing records follow. Records sit
        // back to back with no separators, so Bearing.writeToParcel and Bearing.CREATOR must
        // mirror each other exactly.
        parcel.writeInt(data.size());
        for (Bearing bearing : data) {
            bearing.writeToParcel(parcel, 0);
        }

    }

    public static final Creator<ReportBody> CREATOR = new ReportBodyCreator();

    public static final class ReportBodyCreator implements Creator<ReportBody> {
        @Override
        public final ReportBody createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String language = in.readString();
            Date creationDate = (Date)in.readSerializable();
            String alignment = in.readString();
            boolean optimal = in.readInt() != 0;
            // An empty list writes a count of 0, so the loop is skipped and an empty ArrayList
            // results. With a count of 3, the list is created with capacity 3 and remaining goes
            // 3, 2, 1, 0 across three reads.
            int remaining = in.readInt();
            ArrayList<Bearing> data = new ArrayList<>(remaining);

            while(remaining != 0) {
                data.add(Bearing.CREATOR.createFromParcel(in));
                --remaining;
            }

            // The rebuilt values pass through the constructor, so they get the same null checks as
            // any other construction.
            return new ReportBody(language, creationDate, alignment, optimal, data);
        }

        @Override
        public final ReportBody[] newArray(int size) {
            return new ReportBody[size];
        }
    }
}
