/*
 * List of scanned bearings that, on add, rejects a bearing whose productUid is already present, or
 * whose basic type, precision class key, series type or preload class differs from the first
 * entry. The first bearing added to an empty list passes both checks and becomes the reference for
 * all later ones. The Object-typed contains, indexOf, lastIndexOf and remove redirect to
 * Bearing-typed methods and treat any other type as absent.
 */
package com.soltador.skfbearingdatakit.bearing;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class BearingList extends ArrayList<Bearing> {
    @Override
    public final boolean contains(Object element) {
        // A non-Bearing argument gives false here and -1 in indexOf and lastIndexOf without
        // consulting the backing list.
        return element instanceof Bearing ? this.containsBearing((Bearing) element) : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof Bearing ? this.indexOfBearing((Bearing) element) : -1;
    }

    @Override
    public boolean add(Bearing element) {
        Intrinsics.checkNotNullParameter(element, "element");
        boolean added = true;
        // The duplicate check runs first, so re-scanning the same productUid reports
        // ERROR_BEARING_ALREADY_SCANNED even if the bearing would also fail consistency; either
        // failure throws before super.add, leaving the list unchanged.
        this.checkDuplicate(element);
        this.checkConsistency(element);
        if (!super.add(element)) {
            added = false;
        }

        return added;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof Bearing ? this.lastIndexOfBearing((Bearing) element) : -1;
    }

    public boolean containsBearing(Bearing element) {
        return super.contains(element);
    }

    public int count() {
        return super.size();
    }

    public int indexOfBearing(Bearing element) {
        return super.indexOf(element);
    }

    @Override
    public final boolean remove(Object element) {
        return element instanceof Bearing ? this.removeBearing((Bearing) element) : false;
    }

    /**
     * Duplicates are judged by productUid alone through null-safe areEqual, not by Bearing.equals;
     * an empty list never holds a duplicate.
     */
    public final void checkDuplicate(Bearing element) {
        Intrinsics.checkNotNullParameter(element, "element");
        boolean duplicate;
        if (!this.isEmpty()) {
            Iterator<Bearing> iterator = this.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    duplicate = false;
                    break;
                }

                Bearing bearing = iterator.next();
                if (Intrinsics.areEqual(bearing.getProductUid(), element.getProductUid())) {
                    duplicate = true;
                    break;
                }
            }
        } else {
            duplicate = false;
        }

        if (duplicate) {
            throw sneakyThrow(new BearingException(ErrorCode.ERROR_BEARING_ALREADY_SCANNED, Severity.Warning));
        }
    }

    @Override
    public final int size() {
        // size delegates to count, which calls ArrayList.size directly and so does not loop back
        // into this override.
        return this.count();
    }

    /**
     * Compares only against the first element, but since every accepted bearing matched it, all
     * entries agree on these fields; the first and the new bearing must both carry a basicSize, or
     * checkNotNull fails.
     */
    public final void checkConsistency(Bearing element) {
        Intrinsics.checkNotNullParameter(element, "element");
        if (this.size() != 0) {
            BasicSize referenceSize = kotlin.collections.CollectionsKt.first(this).getBasicSize();
            Intrinsics.checkNotNull(referenceSize);
            String basicType = referenceSize.getBasicType();
            BasicSize elementSize = element.getBasicSize();
            Intrinsics.checkNotNull(elementSize);
            if (!Intrinsics.areEqual(basicType, elementSize.getBasicType())) {
                throw sneakyThrow(new BearingException(ErrorCode.ERROR_INVALID_BASIC_SIZE, Severity.Warning));
            } else {
                // Precision is compared by key, so two bearings with no precision class, or with
                // classes sharing one key, count as matching.
                PrecisionClass referencePrecision = kotlin.collections.CollectionsKt.first(this).getPrecisionClass();
                String referenceKey;
                if (referencePrecision != null) {
                    referenceKey = referencePrecision.getPrecisionClassKey();
                } else {
                    referenceKey = null;
                }

                PrecisionClass elementPrecision = element.getPrecisionClass();
                String elementKey = null;
                if (elementPrecision != null) {
                    elementKey = elementPrecision.getPrecisionClassKey();
                }

                if (!Intrinsics.areEqual(referenceKey, elementKey)) {
                    throw sneakyThrow(new BearingException(ErrorCode.ERROR_INVALID_PRECISION_CLASS, Severity.Warning));
                } else if (kotlin.collections.CollectionsKt.first(this).getSeriesType() != element.getSeriesType()) {
                    throw sneakyThrow(new BearingException(ErrorCode.ERROR_SERIESTYPE_NOT_IDENTICAL, Severity.Warning));
                } else if (kotlin.collections.CollectionsKt.first(this).getPreloadClass() != element.getPreloadClass()) {
                    throw sneakyThrow(new BearingException(ErrorCode.ERROR_PRELOADCLASS_NOT_IDENTICAL, Severity.Warning));
                }
            }
        }
    }

    public int lastIndexOfBearing(Bearing element) {
        return super.lastIndexOf(element);
    }

    public boolean removeBearing(Bearing element) {
        return super.remove(element);
    }

    // Throws a checked exception without declaring it, so add() keeps ArrayList's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
