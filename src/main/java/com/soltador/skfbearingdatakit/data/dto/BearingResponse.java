/*
 * Holds one bearing record as Gson reads it from JSON, and lets Android pass it between components
 * as a Parcelable. Each field is bound to its JSON key by @SerializedName. BearingMappingKt reads
 * it through the getters to build the domain Bearing. writeToParcel and
 * BearingResponseCreator.createFromParcel form a strict pair: the reader takes values in exactly
 * the order the writer puts them down, so the two must always change together. equals, hashCode
 * and toString cover all thirteen fields.
 */
package com.soltador.skfbearingdatakit.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.BearingArrangement;
import com.soltador.skfbearingdatakit.bearing.BearingGroup;
import com.soltador.skfbearingdatakit.bearing.PrecisionClass;

import kotlin.jvm.internal.Intrinsics;

public final class BearingResponse implements Parcelable {

    /**
     * The JSON key dl_id differs from the field name, so the annotation, not the field name,
     * decides which key Gson reads. The same holds for productUID and singleUMB, whose letter case
     * differs from their fields.
     */
    @SerializedName("dl_id")
    private int dlId;

    @SerializedName("productUID")
    private String productUid;

    @SerializedName("packageDataMatrix")
    private String packageDataMatrix;

    @SerializedName("productDataMatrix")
    private String productDataMatrix;

    @SerializedName("productDesignation")
    private String productDesignation;

    @SerializedName("bearingType")
    private String bearingType;

    @SerializedName("singleUMB")
    private boolean singleUmb;

    /**
     * manufacturingDetail and measuringDetail are required by the constructor. They are parcelled
     * inline with no presence flag, unlike the four fields that follow.
     */
    @SerializedName("manufacturingDetail")
    private ManufacturingDetail manufacturingDetail;

    @SerializedName("measuringDetail")
    private MeasuringDetail measuringDetail;

    /**
     * basicSize, precisionClass, seriesType and preLoadClass may be null. The constructor does not
     * check them, and writeToParcel puts a presence flag before each one.
     */
    @SerializedName("basicSize")
    private BasicSize basicSize;

    @SerializedName("precisionClass")
    private PrecisionClass precisionClass;

    @SerializedName("seriesType")
    private BearingArrangement seriesType;

    @SerializedName("preLoadClass")
    private BearingGroup preLoadClass;

    /**
     * Rejects null for the five strings and the two detail objects by throwing an exception. The
     * other four object parameters may be null. dlId and singleUMB are primitives and are not
     * checked. The fields are not final, but the class offers no setters.
     */
    public BearingResponse(int dlId, String productUID, String packageDataMatrix, String productDataMatrix, String productDesignation, String bearingType, boolean singleUMB, ManufacturingDetail manufacturingDetail, MeasuringDetail measuringDetail, BasicSize basicSize, PrecisionClass precisionClass, BearingArrangement seriesType, BearingGroup preLoadClass) {
        Intrinsics.checkNotNullParameter(productUID, "productUID");
        Intrinsics.checkNotNullParameter(packageDataMatrix, "packageDataMatrix");
        Intrinsics.checkNotNullParameter(productDataMatrix, "productDataMatrix");
        Intrinsics.checkNotNullParameter(productDesignation, "productDesignation");
        Intrinsics.checkNotNullParameter(bearingType, "bearingType");
        Intrinsics.checkNotNullParameter(manufacturingDetail, "manufacturingDetail");
        Intrinsics.checkNotNullParameter(measuringDetail, "measuringDetail");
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
        this.preLoadClass = preLoadClass;
    }

    
    public final BasicSize getBasicSize() {
        return this.basicSize;
    }

    
    public final String getBearingType() {
        return this.bearingType;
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

    
    public final String getPackageDataMatrix() {
        return this.packageDataMatrix;
    }

    
    public final BearingGroup getPreLoadClass() {
        return this.preLoadClass;
    }

    
    public final PrecisionClass getPrecisionClass() {
        return this.precisionClass;
    }

    
    public final String getProductDataMatrix() {
        return this.productDataMatrix;
    }

    
    public final String getProductDesignation() {
        return this.productDesignation;
    }

    
    public final String getProductUid() {
        return this.productUid;
    }

    
    public final BearingArrangement getSeriesType() {
        return this.seriesType;
    }

    public final boolean isSingleUmb() {
        return this.singleUmb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be a
        // BearingResponse, and null fails the instanceof test. Every field must then match: dlId
        // and singleUmb by value, the rest by Intrinsics.areEqual, which treats two nulls as equal
        // and otherwise calls equals.
        if (this != other) {
            if (other instanceof BearingResponse) {
                BearingResponse that = (BearingResponse)other;
                return this.dlId == that.dlId && Intrinsics.areEqual(this.productUid, that.productUid) && Intrinsics.areEqual(this.packageDataMatrix, that.packageDataMatrix) && Intrinsics.areEqual(this.productDataMatrix, that.productDataMatrix) && Intrinsics.areEqual(this.productDesignation, that.productDesignation) && Intrinsics.areEqual(this.bearingType, that.bearingType) && this.singleUmb == that.singleUmb && Intrinsics.areEqual(this.manufacturingDetail, that.manufacturingDetail) && Intrinsics.areEqual(this.measuringDetail, that.measuringDetail) && Intrinsics.areEqual(this.basicSize, that.basicSize) && Intrinsics.areEqual(this.precisionClass, that.precisionClass) && Intrinsics.areEqual(this.seriesType, that.seriesType) && Intrinsics.areEqual(this.preLoadClass, that.preLoadClass);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Builds a polynomial hash with multiplier 31 over the fields in declaration order. A null
        // field adds 0, and the boolean adds 1 or 0. For example, dlId 7 gives 7 * 31 = 217;
        // productUid's hash is added to that and the sum multiplied by 31, and so on. The last
        // field is added without a final multiplication. Int overflow wraps silently, which does
        // not matter for a hash. Any field added to equals must also be added here.
        int result = Integer.hashCode(this.dlId) * 31;
        String productUid = this.productUid;
        result = (result + (productUid != null ? productUid.hashCode() : 0)) * 31;
        String packageDataMatrix = this.packageDataMatrix;
        result = (result + (packageDataMatrix != null ? packageDataMatrix.hashCode() : 0)) * 31;
        String productDataMatrix = this.productDataMatrix;
        result = (result + (productDataMatrix != null ? productDataMatrix.hashCode() : 0)) * 31;
        String productDesignation = this.productDesignation;
        result = (result + (productDesignation != null ? productDesignation.hashCode() : 0)) * 31;
        String bearingType = this.bearingType;
        result = (result + (bearingType != null ? bearingType.hashCode() : 0)) * 31;
        result = (result + (this.singleUmb ? 1 : 0)) * 31;
        ManufacturingDetail manufacturingDetail = this.manufacturingDetail;
        result = (result + (manufacturingDetail != null ? manufacturingDetail.hashCode() : 0)) * 31;
        MeasuringDetail measuringDetail = this.measuringDetail;
        result = (result + (measuringDetail != null ? measuringDetail.hashCode() : 0)) * 31;
        BasicSize basicSize = this.basicSize;
        result = (result + (basicSize != null ? basicSize.hashCode() : 0)) * 31;
        PrecisionClass precisionClass = this.precisionClass;
        result = (result + (precisionClass != null ? precisionClass.hashCode() : 0)) * 31;
        BearingArrangement seriesType = this.seriesType;
        result = (result + (seriesType != null ? seriesType.hashCode() : 0)) * 31;
        BearingGroup preLoadClass = this.preLoadClass;
        return result + (preLoadClass != null ? preLoadClass.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the JSON spellings productUID and singleUMB rather than the field names. The
        // mapper's log line calls this, so the whole record, nested objects included, goes into
        // the log.
        return "BearingResponse(dlId=" + this.dlId + ", productUID=" + this.productUid + ", packageDataMatrix=" + this.packageDataMatrix + ", productDataMatrix=" + this.productDataMatrix + ", productDesignation=" + this.productDesignation + ", bearingType=" + this.bearingType + ", singleUMB=" + this.singleUmb + ", manufacturingDetail=" + this.manufacturingDetail + ", measuringDetail=" + this.measuringDetail + ", basicSize=" + this.basicSize + ", precisionClass=" + this.precisionClass + ", seriesType=" + this.seriesType + ", preLoadClass=" + this.preLoadClass + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Fixed write order: dlId, the five strings, singleUmb as the int 1 or 0, then the two
        // detail objects, then the four flagged optional values.
        parcel.writeInt(this.dlId);
        parcel.writeString(this.productUid);
        parcel.writeString(this.packageDataMatrix);
        parcel.writeString(this.productDataMatrix);
        parcel.writeString(this.productDesignation);
        parcel.writeString(this.bearingType);
        parcel.writeInt(this.singleUmb ? 1 : 0);
        // No flag is written here because the reader calls the two detail CREATORs unconditionally
        // at this same point in the stream.
        this.manufacturingDetail.writeToParcel(parcel, 0);
        this.measuringDetail.writeToParcel(parcel, 0);
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
        BasicSize basicSize = this.basicSize;
        if (basicSize != null) {
            parcel.writeInt(1);
            basicSize.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PrecisionClass precisionClass = this.precisionClass;
        if (precisionClass != null) {
            parcel.writeInt(1);
            precisionClass.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // Enums travel as their name() string. On reading, Enum.valueOf throws
        // IllegalArgumentException if the name matches no constant, so the writing and reading
        // sides must agree on the constant names.
        BearingArrangement seriesType = this.seriesType;
        if (seriesType != null) {
            parcel.writeInt(1);
            parcel.writeString(seriesType.name());
        } else {
            parcel.writeInt(0);
        }

        BearingGroup preLoadClass = this.preLoadClass;
        if (preLoadClass != null) {
            parcel.writeInt(1);
            parcel.writeString(preLoadClass.name());
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Android finds the unparcelling factory through a public static field that must be named
     * CREATOR.
     */
    public static final Creator<BearingResponse> CREATOR = new BearingResponseCreator();

    public static final class BearingResponseCreator implements Creator<BearingResponse> {
        @Override
        public final BearingResponse createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads consume the parcel in the order
            // writeToParcel wrote it. For each optional value the flag is read first, and the
            // value is read only when the flag is nonzero. For example, a null seriesType reads an
            // int 0 and no string, so the next read is preLoadClass's flag.
            return new BearingResponse(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, ManufacturingDetail.CREATOR.createFromParcel(in), MeasuringDetail.CREATOR.createFromParcel(in), in.readInt() != 0 ? BasicSize.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? PrecisionClass.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? Enum.valueOf(BearingArrangement.class, in.readString()) : null, in.readInt() != 0 ? Enum.valueOf(BearingGroup.class, in.readString()) : null);
        }

        @Override
        public final BearingResponse[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new BearingResponse[size];
        }
    }
}
