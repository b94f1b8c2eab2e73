/*
 * Holds one bearing's numeric id, data-matrix codes, designation, type, manufacturing and
 * measuring details, size, precision class, series type, preload class and arrangement direction.
 * Instances are passed between Android components through a Parcel. Equality and hashing cover
 * every field, while getIdentifier exposes only the numeric id as text. writeToParcel and the
 * nested creator share one field order: required fields are written directly, nullable ones behind
 * a 1/0 presence flag, and enums by constant name. Because of that shared order, the two methods
 * must always be changed together.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;

public final class BearingWithArrangement implements Identifiable, Parcelable {
    /**
     * The only field behind the identifier, although equality also compares every other field.
     */
    private int dlId;
    private String productUid;
    private String packageDataMatrix;
    private String productDataMatrix;
    private String productDesignation;
    private String bearingType;

    private boolean singleUmb;
    private ManufacturingDetail manufacturingDetail;
    private MeasuringDetail measuringDetail;
    private BasicSize basicSize;
    private PrecisionClass precisionClass;
    /**
     * Parcelled by constant name, so the name read back must match a constant of
     * BearingArrangement or Enum.valueOf throws.
     */
    private BearingArrangement seriesType;
    private BearingGroup preloadClass;
    /**
     * BearingCombination compares this with a neighbour's direction: equal directions subtract
     * standouts, while differing ones add them.
     */
    private String arrangementDirection;


    public BearingWithArrangement(
            int dlId,
            String productUID,
            String packageDataMatrix,
            String productDataMatrix,
            String productDesignation,
            String bearingType,
            boolean singleUMB,
            ManufacturingDetail manufacturingDetail,
            MeasuringDetail measuringDetail,
            BasicSize basicSize,
            PrecisionClass precisionClass,
            BearingArrangement seriesType,
            BearingGroup preloadClass,
            String arrangementDirection
    ) {
        // Only the text fields, the two detail objects and the direction are checked for null;
        // size, precision class, series type and preload class may be null, which is why the
        // parcel format flags them.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productUID, "productUID");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageDataMatrix, "packageDataMatrix");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productDataMatrix, "productDataMatrix");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productDesignation, "productDesignation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bearingType, "bearingType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturingDetail, "manufacturingDetail");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(measuringDetail, "measuringDetail");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrangementDirection, "arrangementDirection");

        this.dlId = dlId;
        this.productUid = productUID;
        this.packageDataMatrix = packageDataMatrix;
        this.productDataMatrix = productDataMatrix;
        this.productDesignation = productDesignation;
        this.bearingType = bearingType;

        this.singleUmb = singleUMB;
        this.manufacturingDetail = manufacturingDetail;
        this.measuringDetail = measuringDetail;
        this.basicSize = basicSize;
        this.precisionClass = precisionClass;
        this.seriesType = seriesType;
        this.preloadClass = preloadClass;
        this.arrangementDirection = arrangementDirection;
    }



    public final String getArrangementDirection() {
        return this.arrangementDirection;
    }

    public final BasicSize getBasicSize() {
        return this.basicSize;
    }

    public final int getDlId() {
        return this.dlId;
    }

    public final ManufacturingDetail getManufacturingDetail() {
        return this.manufacturingDetail;
    }

    public final MeasuringDetail getMeasuringDetail() {
        return this.measuringDetail;
    }

    public final String getProductDesignation() {
        return this.productDesignation;
    }

    public final BearingArrangement getSeriesType() {
        return this.seriesType;
    }

    @Override
    public String getIdentifier() {
        // Decimal text of dlId, so 42 becomes "42"; two bearings that differ only in other fields
        // share an identifier.
        return String.valueOf(this.dlId);
    }


    /**
     * Zero tells Android the parcel carries no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once; otherwise the other object must be of this type
        // and match on every field, with null equal only to null.
        if (this != other) {
            if (other instanceof BearingWithArrangement) {
                BearingWithArrangement bearing = (BearingWithArrangement) other;
                if (this.dlId == bearing.dlId
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.productUid, bearing.productUid)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.packageDataMatrix, bearing.packageDataMatrix)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.productDataMatrix, bearing.productDataMatrix)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.productDesignation, bearing.productDesignation)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.bearingType, bearing.bearingType)
                        && this.singleUmb == bearing.singleUmb
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.manufacturingDetail, bearing.manufacturingDetail)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.measuringDetail, bearing.measuringDetail)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.basicSize, bearing.basicSize)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.precisionClass, bearing.precisionClass)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.seriesType, bearing.seriesType)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.preloadClass, bearing.preloadClass)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.arrangementDirection, bearing.arrangementDirection)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, using 0 for
        // null and 1 or 0 for the flag; dlId 7 starts at 217. The fields match those in equals, so
        // equal objects hash alike.
        int result = Integer.hashCode(this.dlId) * 31;
        result = (result + (this.productUid != null ? this.productUid.hashCode() : 0)) * 31;
        result = (result + (this.packageDataMatrix != null ? this.packageDataMatrix.hashCode() : 0)) * 31;
        result = (result + (this.productDataMatrix != null ? this.productDataMatrix.hashCode() : 0)) * 31;
        result = (result + (this.productDesignation != null ? this.productDesignation.hashCode() : 0)) * 31;
        result = (result + (this.bearingType != null ? this.bearingType.hashCode() : 0)) * 31;
        result = (result + (this.singleUmb ? 1 : 0)) * 31;
        result = (result + (this.manufacturingDetail != null ? this.manufacturingDetail.hashCode() : 0)) * 31;
        result = (result + (this.measuringDetail != null ? this.measuringDetail.hashCode() : 0)) * 31;
        result = (result + (this.basicSize != null ? this.basicSize.hashCode() : 0)) * 31;
        result = (result + (this.precisionClass != null ? this.precisionClass.hashCode() : 0)) * 31;
        result = (result + (this.seriesType != null ? this.seriesType.hashCode() : 0)) * 31;
        result = (result + (this.preloadClass != null ? this.preloadClass.hashCode() : 0)) * 31;
        return result + (this.arrangementDirection != null ? this.arrangementDirection.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BearingWithArrangement(dlId=" + this.dlId + ", productUID=" + this.productUid
                + ", packageDataMatrix=" + this.packageDataMatrix + ", productDataMatrix=" + this.productDataMatrix
                + ", productDesignation=" + this.productDesignation + ", bearingType=" + this.bearingType
                + ", singleUMB=" + this.singleUmb + ", manufacturingDetail=" + this.manufacturingDetail
                + ", measuringDetail=" + this.measuringDetail + ", basicSize=" + this.basicSize
                + ", precisionClass=" + this.precisionClass + ", seriesType=" + this.seriesType
                + ", preloadClass=" + this.preloadClass + ", arrangementDirection=" + this.arrangementDirection + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Rejects a null parcel with an exception before anything is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.dlId);
        parcel.writeString(this.productUid);
        parcel.writeString(this.packageDataMatrix);
        parcel.writeString(this.productDataMatrix);
        parcel.writeString(this.productDesignation);
        parcel.writeString(this.bearingType);
        parcel.writeInt(this.singleUmb ? 1 : 0);
        // The two detail objects are written without a presence flag because the constructor never
        // lets them be null.
        this.manufacturingDetail.writeToParcel(parcel, 0);
        this.measuringDetail.writeToParcel(parcel, 0);
        // Nullable parts get a leading 1 or 0 so the reader knows whether a value follows.
        if (this.basicSize != null){
            parcel.writeInt(1);
            this.basicSize.writeToParcel(parcel, 0);
        }else{
            parcel.writeInt(0);
        }
        if (this.precisionClass != null) {
            parcel.writeInt(1);
            this.precisionClass.writeToParcel(parcel, 0);
        }else {
            parcel.writeInt(0);
        }
        if (this.seriesType != null) {
            parcel.writeInt(1);
            // Enums are written by constant name, and the reader turns the name back with
            // Enum.valueOf.
            parcel.writeString(this.seriesType.name());
        }else {
            parcel.writeInt(0);
        }
        if ( this.preloadClass != null) {
            parcel.writeInt(1);
            parcel.writeString(this.preloadClass.name());
        }else {
            parcel.writeInt(0);
        }
        // The direction comes last, matching the final argument the creator reads.
        parcel.writeString(this.arrangementDirection);
    }


    /**
     * Rebuilds a bearing by reading the parcel in exactly the order writeToParcel wrote it.
     */
    public final static class BearingWithArrangementCreator implements Parcelable.Creator<BearingWithArrangement> {
        @Override
        public final BearingWithArrangement createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates constructor arguments left to right, so their order here is the read
            // order; a null string read for a required text field makes the constructor throw.
            return new BearingWithArrangement(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    ManufacturingDetail.CREATOR.createFromParcel(parcel),
                    MeasuringDetail.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0 ? BasicSize.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? PrecisionClass.CREATOR.createFromParcel(parcel) : null,
                    parcel.readInt() != 0 ? Enum.valueOf(BearingArrangement.class, parcel.readString()) : null,
                    parcel.readInt() != 0 ? Enum.valueOf(BearingGroup.class, parcel.readString()) : null,
                    parcel.readString());
        }

        @Override
        public final BearingWithArrangement[] newArray(int i) {
            // Returns an array of the requested length filled with nulls, which the Parcelable
            // contract expects.
            return new BearingWithArrangement[i];
        }
    }

    /**
     * Android finds the creator through this static field named CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<BearingWithArrangement> CREATOR = new BearingWithArrangementCreator();
}
