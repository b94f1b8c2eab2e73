/*
 * Model of one scanned bearing as parsed from JSON through Gson names such as dlId and productUID.
 * Its validate step rejects unsupported bearing types or incomplete measuring data by throwing a
 * BearingException. validate looks only at bearingType, three measuring values and the singleUMB
 * flag, and BearingList checks the remaining compatibility rules across bearings. The object moves
 * between Android components as a Parcelable, where writeToParcel and Creator must agree field by
 * field, and withArrangement copies it into a BearingWithArrangement. Four classification fields
 * have setters, so equals and hashCode can change after construction.
 */
package com.soltador.skfbearingdatakit.bearing;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Bearing implements Identifiable, Parcelable {
    @SerializedName("dlId")
    private int bearingId;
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
    @SerializedName("manufacturingDetail")
    private ManufacturingDetail manufacturingDetail;
    @SerializedName("measuringDetail")
    private MeasuringDetail measuringDetail;
    @SerializedName("basicSize")
    private BasicSize basicSize;
    @SerializedName("precisionClass")
    private PrecisionClass precisionClass;
    @SerializedName("seriesType")
    private BearingArrangement seriesType;
    @SerializedName("preloadClass")
    private BearingGroup preloadClass;
    /**
     * Android locates this field by name to rebuild Bearing instances from a Parcel.
     */
    public static final Parcelable.Creator<Bearing> CREATOR = new Creator();

    @Override
    public String getIdentifier() {
        return String.valueOf(this.bearingId);
    }

    /**
     * Builds a BearingWithArrangement from all thirteen fields in declaration order plus the
     * non-null arrangement string; the Bearing itself is left unchanged.
     */
    public final BearingWithArrangement withArrangement(String arrangement) {
        Intrinsics.checkNotNullParameter(arrangement, "arrangement");
        return new BearingWithArrangement(this.bearingId, this.productUid, this.packageDataMatrix, this.productDataMatrix, this.productDesignation, this.bearingType, this.singleUmb, this.manufacturingDetail, this.measuringDetail, this.basicSize, this.precisionClass, this.seriesType, this.preloadClass, arrangement);
    }

    public final BasicSize getBasicSize() {
        return this.basicSize;
    }

    public final int getBearingId() {
        return this.bearingId;
    }

    public final ManufacturingDetail getManufacturingDetail() {
        return this.manufacturingDetail;
    }

    public final MeasuringDetail getMeasuringDetail() {
        return this.measuringDetail;
    }

    public final PrecisionClass getPrecisionClass() {
        return this.precisionClass;
    }

    public final BearingGroup getPreloadClass() {
        return this.preloadClass;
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

    /**
     * These four setters let the classification fields be filled or replaced after parsing; since
     * they feed equals and hashCode, a Bearing should not be changed while it sits in a hash-based
     * collection.
     */
    public final void setBasicSize(BasicSize basicSize) {
        this.basicSize = basicSize;
    }

    public final void setPrecisionClass(PrecisionClass precisionClass) {
        this.precisionClass = precisionClass;
    }

    public final void setPreloadClass(BearingGroup preloadClass) {
        this.preloadClass = preloadClass;
    }

    public final void setSeriesType(BearingArrangement seriesType) {
        this.seriesType = seriesType;
    }

    /**
     * Checks run in a fixed order: bearing type first, then the presence of the two bore diameter
     * deviations and the contact angle, then the singleUMB flag, so a bearing failing several
     * rules reports only the first. Each failure is a BearingException with Severity.Warning,
     * thrown unchecked through sneakyThrow; returning normally means the bearing passed.
     */
    public final void validate() {
        String type = this.bearingType;
        // Supported types leave the block; known unsupported families get their own error code.
        supported:
        {
            // Switch on the string hash, with equals guarding each case against collisions; each
            // label is that code's String.hashCode, for example "PB" is 'P'*31 + 'B' = 80*31 + 66
            // = 2546, and "ACBB" gives 2002914.
            switch (type.hashCode()) {
                case 2546:
                    if (type.equals("PB")) {
                        // PB, PC, ACBB, PK and PL are the accepted types; breaking out of the
                        // labeled block skips the catch-all throw below.
                        break supported;
                    }
                    break;
                case 2547:
                    if (type.equals("PC")) {
                        break supported;
                    }
                    break;
                case 2549:
                    if (type.equals("PE")) {
                        // PE and PZ map to the BSSB error, and PH and PG map to the CRB error.
                        throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_UNSUPPORTED_BSSB, Severity.Warning));
                    }
                    break;
                case 2552:
                    if (type.equals("PH")) {
                        throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_UNSUPPORTED_CRB, Severity.Warning));
                    }
                    break;
                case 2570:
                    if (type.equals("PZ")) {
                        throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_UNSUPPORTED_BSSB, Severity.Warning));
                    }
                    break;
                case 2002914:
                    if (type.equals("ACBB")) {
                        break supported;
                    }
                    break;
                case 2555:
                    if (type.equals("PK")) {
                        break supported;
                    }
                    break;
                case 2556:
                    if (type.equals("PL")) {
                        break supported;
                    }
                    break;
                case 2551:
                    if (type.equals("PG")) {
                        throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_UNSUPPORTED_CRB, Severity.Warning));
                    }
            }

            // Reached by any type that matched no case, or that matched a hash but not the string,
            // such as an unknown code.
            throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_UNSUPPORTED_OTHER, Severity.Warning));
        }

        // All three measuring values must be present before the singleUMB flag is considered at
        // all; a missing one yields ERROR_MISSING_DATA.
        if (this.measuringDetail.getIrBoreDiameterDeviation() != null && this.measuringDetail.getOrBoreDiameterDeviation() != null && this.measuringDetail.getContactAngle() != null) {
            if (!this.singleUmb) {
                throw sneakyThrow(new BearingException(ErrorCode.ERROR_NOT_SINGLE_UMB, Severity.Warning));
            }
        } else {
            throw sneakyThrow(new BearingException(ErrorCode.ERROR_MISSING_DATA, Severity.Warning));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Bearing) {
                Bearing bearing = (Bearing) other;
                if (this.bearingId == bearing.bearingId && Intrinsics.areEqual(this.productUid, bearing.productUid) && Intrinsics.areEqual(this.packageDataMatrix, bearing.packageDataMatrix) && Intrinsics.areEqual(this.productDataMatrix, bearing.productDataMatrix) && Intrinsics.areEqual(this.productDesignation, bearing.productDesignation) && Intrinsics.areEqual(this.bearingType, bearing.bearingType) && this.singleUmb == bearing.singleUmb && Intrinsics.areEqual(this.manufacturingDetail, bearing.manufacturingDetail) && Intrinsics.areEqual(this.measuringDetail, bearing.measuringDetail) && Intrinsics.areEqual(this.basicSize, bearing.basicSize) && Intrinsics.areEqual(this.precisionClass, bearing.precisionClass) && Intrinsics.areEqual(this.seriesType, bearing.seriesType) && Intrinsics.areEqual(this.preloadClass, bearing.preloadClass)) {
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
        // Folds the thirteen fields left to right with a 31 multiplier; null fields contribute 0,
        // and singleUMB contributes 1 or 0.
        int result = Integer.hashCode(this.bearingId) * 31;
        String text = this.productUid;
        int part;
        if (text != null) {
            part = text.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        text = this.packageDataMatrix;
        if (text != null) {
            part = text.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        text = this.productDataMatrix;
        if (text != null) {
            part = text.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        text = this.productDesignation;
        if (text != null) {
            part = text.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        text = this.bearingType;
        if (text != null) {
            part = text.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        // flag is already 0 or 1, so the following branch leaves part unchanged: true adds 1 to
        // the running sum and false adds 0.
        int flag = this.singleUmb ? 1 : 0;
        part = flag;
        if (flag != 0) {
            part = 1;
        }

        result = (result + part) * 31;
        ManufacturingDetail manufacturing = this.manufacturingDetail;
        if (manufacturing != null) {
            part = manufacturing.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        MeasuringDetail measuring = this.measuringDetail;
        if (measuring != null) {
            part = measuring.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        BasicSize size = this.basicSize;
        if (size != null) {
            part = size.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        PrecisionClass precision = this.precisionClass;
        if (precision != null) {
            part = precision.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        // Enum constants hash by identity, so this part can differ between processes even for
        // equal bearings.
        BearingArrangement series = this.seriesType;
        if (series != null) {
            part = series.hashCode();
        } else {
            part = 0;
        }

        result = (result + part) * 31;
        BearingGroup preload = this.preloadClass;
        part = 0;
        if (preload != null) {
            part = preload.hashCode();
        }

        return result + part;
    }

    @Override
    public String toString() {
        return "Bearing(dlId=" + this.bearingId + ", productUID=" + this.productUid + ", packageDataMatrix=" + this.packageDataMatrix + ", productDataMatrix=" + this.productDataMatrix + ", productDesignation=" + this.productDesignation + ", bearingType=" + this.bearingType + ", singleUMB=" + this.singleUmb + ", manufacturingDetail=" + this.manufacturingDetail + ", measuringDetail=" + this.measuringDetail + ", basicSize=" + this.basicSize + ", precisionClass=" + this.precisionClass + ", seriesType=" + this.seriesType + ", preloadClass=" + this.preloadClass + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Layout is the id, five strings, singleUMB as 1 or 0, the two required detail objects
        // inline, then the four optional fields each preceded by a 1 or 0 presence marker;
        // Creator.createFromParcel reads exactly this sequence.
        parcel.writeInt(this.bearingId);
        parcel.writeString(this.productUid);
        parcel.writeString(this.packageDataMatrix);
        parcel.writeString(this.productDataMatrix);
        parcel.writeString(this.productDesignation);
        parcel.writeString(this.bearingType);
        parcel.writeInt(this.singleUmb ? 1 : 0);
        // manufacturingDetail and measuringDetail are written without a presence marker because
        // the constructor requires both to be non-null.
        this.manufacturingDetail.writeToParcel(parcel, 0);
        this.measuringDetail.writeToParcel(parcel, 0);
        BasicSize size = this.basicSize;
        if (size != null) {
            parcel.writeInt(1);
            size.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PrecisionClass precision = this.precisionClass;
        if (precision != null) {
            parcel.writeInt(1);
            precision.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        BearingArrangement series = this.seriesType;
        if (series != null) {
            parcel.writeInt(1);
            // Enums travel by constant name and are resolved with Enum.valueOf on reading, so
            // writer and reader must use the same constant names.
            parcel.writeString(series.name());
        } else {
            parcel.writeInt(0);
        }

        BearingGroup preload = this.preloadClass;
        if (preload != null) {
            parcel.writeInt(1);
            parcel.writeString(preload.name());
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * The five strings and the two detail objects are required; basicSize, precisionClass,
     * seriesType and preloadClass may be null and can later be filled through the setters.
     */
    public Bearing(int bearingId, String productUID, String packageDataMatrix, String productDataMatrix, String productDesignation, String bearingType, boolean singleUMB, ManufacturingDetail manufacturingDetail, MeasuringDetail measuringDetail, BasicSize basicSize, PrecisionClass precisionClass, BearingArrangement seriesType, BearingGroup preloadClass) {
        Intrinsics.checkNotNullParameter(productUID, "productUID");
        Intrinsics.checkNotNullParameter(packageDataMatrix, "packageDataMatrix");
        Intrinsics.checkNotNullParameter(productDataMatrix, "productDataMatrix");
        Intrinsics.checkNotNullParameter(productDesignation, "productDesignation");
        Intrinsics.checkNotNullParameter(bearingType, "bearingType");
        Intrinsics.checkNotNullParameter(manufacturingDetail, "manufacturingDetail");
        Intrinsics.checkNotNullParameter(measuringDetail, "measuringDetail");
        this.bearingId = bearingId;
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
    }

    // Throws a checked exception without declaring it, as the Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never actually returns.
        throw (T) thrown;
    }

    public static final class Creator implements android.os.Parcelable.Creator<Bearing> {
        @Override
        public final Bearing createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so this single expression consumes the Parcel
            // in the order writeToParcel produced; each optional field reads its 1 or 0 marker
            // first and yields null on 0.
            return new Bearing(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, ManufacturingDetail.CREATOR.createFromParcel(in), MeasuringDetail.CREATOR.createFromParcel(in), in.readInt() != 0 ? BasicSize.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? PrecisionClass.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? Enum.valueOf(BearingArrangement.class, in.readString()) : null, in.readInt() != 0 ? Enum.valueOf(BearingGroup.class, in.readString()) : null);
        }

        @Override
        public final Bearing[] newArray(int size) {
            return new Bearing[size];
        }
    }
}
