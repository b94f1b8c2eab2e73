/*
 * A Parcelable value class for one bearing's manufacturing record, mapped from JSON by Gson. Gson
 * fills the fields by their serialized names, while code builds objects through the constructor.
 * The constructor's null checks also guard parcel reads, because the creator rebuilds through it.
 * getCountryName and getFactoryName turn the raw country code and factory letter into display
 * text, and getFactoryName falls back to a string resource. equals, hashCode and toString use all
 * ten fields in one order, and writeToParcel and the creator share a second fixed order.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Locale;

/**
 * Manufacturing data for one bearing. The four dates may be null. The six strings go through the
 * argument checks in the constructor.
 */
public final class ManufacturingDetail implements Parcelable {

    /**
     * Each JSON key equals its field name, and the annotation keeps that mapping fixed if a field
     * is renamed.
     */
    @com.google.gson.annotations.SerializedName("gtin")
    private String gtin;
    @com.google.gson.annotations.SerializedName("dataSetDate")
    private Date dataSetDate;
    @com.google.gson.annotations.SerializedName("factoryName")
    private String factoryName;
    @com.google.gson.annotations.SerializedName("markingDate")
    private Date markingDate;
    @com.google.gson.annotations.SerializedName("packingDate")
    private Date packingDate;
    @com.google.gson.annotations.SerializedName("assemblyDate")
    private Date assemblyDate;
    @com.google.gson.annotations.SerializedName("channelNumber")
    private String channelNumber;
    @com.google.gson.annotations.SerializedName("factoryLetter")
    private String factoryLetter;
    @com.google.gson.annotations.SerializedName("countryOfOrigin")
    private String countryOfOrigin;
    @com.google.gson.annotations.SerializedName("setSerialNumber")
    private String setSerialNumber;


    /**
     * Only gtin, channelNumber, countryOfOrigin and setSerialNumber are checked. factoryName and
     * factoryLetter may be null, and getFactoryName allows for that.
     */
    public ManufacturingDetail(
            String gtin,
            Date dataSetDate,
            String factoryName,
            Date markingDate,
            Date packingDate,
            Date assemblyDate,
            String channelNumber,
            String factoryLetter,
            String countryOfOrigin,
            String setSerialNumber) {

        // checkNotNullParameter throws at once, naming the parameter, before any field is
        // assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gtin, "gtin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelNumber, "channelNumber");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryOfOrigin, "countryOfOrigin");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setSerialNumber, "setSerialNumber");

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

    // Looks up a string resource by its name; null if the name is empty or no such resource exists.
    private final String resolveResourceString(Context context, String resourcePath) {
        if (resourcePath != null && !(resourcePath.length() == 0)) {
            try {
                // getIdentifier returns 0 when no resource has this name. getString(0) then throws
                // Resources.NotFoundException, which lands in the catch and yields null.
                return context.getString(context.getResources().getIdentifier(resourcePath, "string", context.getPackageName()));
            } catch (Exception e) {
                // Any failure, including the missing-resource case above, is reported to
                // FirebaseTracker and then falls through to null.
                app.analytics.FirebaseTracker.INSTANCE.recordException(e);
            }
        }

        return null;
    }

    public final Date getAssemblyDate() {
        return assemblyDate;
    }

    public final Date getPackingDate() {
        return packingDate;
    }

    public final String getSetSerialNumber() {
        return setSerialNumber;
    }

    public final String getCountryName() {
        // Builds a Locale with an empty language and countryOfOrigin as the region.
        // getDisplayCountry names it in the default locale, e.g. "SE" gives "Sweden" in an English
        // locale.
        String displayCountry = new Locale("", this.countryOfOrigin).getDisplayCountry();
        // getDisplayCountry returns a region code it cannot name, such as "XX", unchanged. Only an
        // empty countryOfOrigin gives an empty name.
        String countryName = displayCountry;
        // An empty display name falls back to the raw countryOfOrigin code.
        if (displayCountry == null || displayCountry.length() == 0) {
            countryName = this.countryOfOrigin;
        }

        // Example: countryOfOrigin "" gives displayCountry "", so the fallback returns "" once
        // more.
        return countryName;
    }

    /**
     * A non-empty factoryName wins. Otherwise a string resource named countryOfOrigin + "_" +
     * factoryLetter is looked up, e.g. "SE_G". Returns null if neither gives non-empty text.
     */
    public final String getFactoryName(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String name;
        // A factoryName of "" counts as missing, just like null.
        if (this.factoryName != null && this.factoryName.length() != 0) {
            name = this.factoryName;
        } else {
            // String concatenation turns a null part into "null", so a null factoryLetter with
            // country "SE" looks up a resource named "SE_null".
            name = this.resolveResourceString(context, this.countryOfOrigin + "_" + this.factoryLetter);
            String resolvedName;
            // An empty resource text counts as not found.
            if (name != null && name.length() != 0) {
                resolvedName = name;
            } else {
                resolvedName = null;
            }

            name = resolvedName;
        }

        // A non-null result is never empty, because both branches reject empty text.
        return name;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Dates compare by their instant. Every field takes part, matching hashCode.
     */
    @Override
    public boolean equals(Object other) {
        // The identity check comes first; null and other types are never equal.
        if (this != other) {
            if (other instanceof ManufacturingDetail) {
                ManufacturingDetail detail = (ManufacturingDetail) other;
                // areEqual is null-safe: two nulls match, a null and a value do not, and otherwise
                // the field's own equals decides.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.gtin, detail.gtin)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.dataSetDate, detail.dataSetDate)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.factoryName, detail.factoryName)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.markingDate, detail.markingDate)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.packingDate, detail.packingDate)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.assemblyDate, detail.assemblyDate)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.channelNumber, detail.channelNumber)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.factoryLetter, detail.factoryLetter)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.countryOfOrigin, detail.countryOfOrigin)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.setSerialNumber, detail.setSerialNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash, using 0 for null, and multiplies by 31, with int
        // overflow wrapping. Example: with only setSerialNumber set to "A", the result is 65,
        // since "A".hashCode() is 65 and every earlier step stays 0.
        int result = (this.gtin != null ? this.gtin.hashCode() : 0) * 31;
        result = (result + (this.dataSetDate != null ? this.dataSetDate.hashCode() : 0)) * 31;
        result = (result + (this.factoryName != null ? this.factoryName.hashCode() : 0)) * 31;
        result = (result + (this.markingDate != null ? this.markingDate.hashCode() : 0)) * 31;
        result = (result + (this.packingDate != null ? this.packingDate.hashCode() : 0)) * 31;
        result = (result + (this.assemblyDate != null ? this.assemblyDate.hashCode() : 0)) * 31;
        result = (result + (this.channelNumber != null ? this.channelNumber.hashCode() : 0)) * 31;
        result = (result + (this.factoryLetter != null ? this.factoryLetter.hashCode() : 0)) * 31;
        result = (result + (this.countryOfOrigin != null ? this.countryOfOrigin.hashCode() : 0)) * 31;
        return result + (this.setSerialNumber != null ? this.setSerialNumber.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Dates print through Date.toString in the default time zone, and null fields print as
        // "null".
        return "ManufacturingDetail(gtin=" + this.gtin + ", dataSetDate=" + this.dataSetDate
                + ", factoryName=" + this.factoryName + ", markingDate=" + this.markingDate
                + ", packingDate=" + this.packingDate + ", assemblyDate=" + this.assemblyDate
                + ", channelNumber=" + this.channelNumber + ", factoryLetter=" + this.factoryLetter
                + ", countryOfOrigin=" + this.countryOfOrigin + ", setSerialNumber=" + this.setSerialNumber + ")";
    }

    /**
     * Dates are written with writeSerializable, which also carries null. The order must match the
     * creator's reads one for one.
     */
    public void writeToParcel(Parcel parcel, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A null written here reads back as null. For gtin, channelNumber, countryOfOrigin or
        // setSerialNumber, the creator's constructor call then throws.
        parcel.writeString(this.gtin);
        // writeSerializable stores the Date through Java serialization, so its instant survives
        // the round trip.
        parcel.writeSerializable(this.dataSetDate);
        parcel.writeString(this.factoryName);
        parcel.writeSerializable(this.markingDate);
        parcel.writeSerializable(this.packingDate);
        parcel.writeSerializable(this.assemblyDate);
        parcel.writeString(this.channelNumber);
        parcel.writeString(this.factoryLetter);
        parcel.writeString(this.countryOfOrigin);
        // Ten values are written in all, six Strings and four Dates, interleaved in field
        // declaration order.
        parcel.writeString(this.setSerialNumber);
    }

    /**
     * Reads in writeToParcel's order. The casts assume each serializable slot holds a Date or
     * null.
     */
    public final static class ManufacturingDetailCreator implements Parcelable.Creator<ManufacturingDetail> {
        @Override
        public final ManufacturingDetail createFromParcel(Parcel parcel) {
            // "in" is only the name reported when parcel is null.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the ten reads happen in the order
            // writeToParcel wrote them.
            return new ManufacturingDetail(
                     parcel.readString(),
                     (Date)parcel.readSerializable(),
                     parcel.readString(),
                     (Date)parcel.readSerializable(),
                     (Date)parcel.readSerializable(),
                    (Date)parcel.readSerializable(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString(),
                     parcel.readString());
        }

        @Override
        public final ManufacturingDetail[] newArray(int i) {
            // Returns a new array of size i with every slot null, as Parcelable.Creator expects.
            return new ManufacturingDetail[i];
        }
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<ManufacturingDetail> CREATOR = new ManufacturingDetail.ManufacturingDetailCreator();


}
