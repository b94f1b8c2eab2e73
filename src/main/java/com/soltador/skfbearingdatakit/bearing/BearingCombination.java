/*
 * Builds a combination from an ordered list of bearings and derives two results once, at
 * construction. Each neighbouring pair gets a coupled standout from the two measured standouts and
 * their arrangement directions. The pair values are summed into a total standout. They are then
 * graded against a tolerance looked up by the first bearing's basic size and series type, which
 * gives a combination status. The getters only read these stored results, so they reflect the list
 * as it was when the constructor ran.
 */
package com.soltador.skfbearingdatakit.bearing;

import com.soltador.skfbearingdatakit.lookup.BearingRecordLookup;

import java.util.ArrayList;
import java.util.List;

public final class BearingCombination {
    private final List<BearingWithArrangement> bearingSet;
    /**
     * Always assigned by the constructor through computeStandouts, but it is public and can be
     * overwritten from outside; getCombinationStatus throws if it holds null.
     */
    public CombinationStatus combinationStatus;
    /**
     * Sum of all pair values. It stays null for fewer than two bearings and is reset to null,
     * dropping any partial sum, when a pair lacks a standout.
     */
    private Float totalStandout;
    /**
     * Source of tolerance records; the constructor rejects null.
     */
    private BearingRecordLookup standoutToleranceFactory;

   public BearingCombination(List<BearingWithArrangement> bearingSet, BearingRecordLookup standoutToleranceFactory) {


       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bearingSet, "bearingSet");
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(standoutToleranceFactory, "standoutToleranceFactory");
       this.standoutToleranceFactory = standoutToleranceFactory;
       // The lookup must already be stored because computeStandouts grades the status with it; the
       // bearingSet field is not read during this call, so it can be assigned afterwards.
       this.computeStandouts(bearingSet);
       this.bearingSet = bearingSet;
   }

    // Standout of two neighbouring bearings: the difference for equal arrangement directions, else the sum.
    private final Float calculatePairValue(BearingWithArrangement first, BearingWithArrangement second) {
        String direction = first.getArrangementDirection();
        Float coupledStandout;
        if (kotlin.jvm.internal.Intrinsics.areEqual(direction, second.getArrangementDirection())) {
            coupledStandout = null;
            // A missing standout on either bearing yields null, which makes computeStandouts stop
            // and discard the total.
            if (first.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            if (second.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            Float standOut = first.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            float value = (Float)standOut;
            standOut = second.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            value -= (Float)standOut;
            // Example: equal directions with standouts 0.004 and 0.001 give |0.004 - 0.001| =
            // 0.003.
            coupledStandout = Math.abs(value);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(direction, "<")) {
            coupledStandout = null;
            if (first.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            if (second.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            Float standOut = first.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            float value = (Float)standOut;
            standOut = second.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            value += (Float)standOut;
            coupledStandout = Math.abs(value);
        } else {
            coupledStandout = null;
            if (first.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            if (second.getMeasuringDetail().getStandOut() == null) {
                return coupledStandout;
            }

            Float standOut = first.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            float value = (Float)standOut;
            standOut = second.getMeasuringDetail().getStandOut();
            kotlin.jvm.internal.Intrinsics.checkNotNull(standOut);
            value += (Float)standOut;
            coupledStandout = Math.abs(value);
        }
        return coupledStandout;
    }

    private final List<BearingWithArrangement> computeStandouts(List<BearingWithArrangement> bearingSet) {
       ArrayList < Float > coupledStandouts = new ArrayList();
       int size = bearingSet.size();

        for (int index = 0; index < size; ++index) {
            // The last index has no right neighbour, so n bearings yield at most n - 1 pair
            // values.
            if (index < bearingSet.size() - 1) {
                Float pair = this.calculatePairValue((BearingWithArrangement)bearingSet.get(index), (BearingWithArrangement)bearingSet.get(index + 1));
                if (pair == null) {
                    // Stops at the first missing standout, so fewer than n - 1 values reach
                    // determineCombinationStatus.
                    this.totalStandout = (Float)null;
                    break;
                }

                coupledStandouts.add(pair);
                Float totalStandout = this.totalStandout;
                if (totalStandout != null) {
                    // The first pair starts the total because it is still null; pair values 0.003
                    // then 0.005 accumulate to 0.008.
                    pair = totalStandout + pair;
                }

                this.totalStandout = pair;
            }
        }

       this.combinationStatus = this.determineCombinationStatus(coupledStandouts, bearingSet);
       return (List)bearingSet;
    }

    // ARRANGED while a standout is missing; STANDOUT_TOLERATED only if every coupled standout is within the tolerance.
    private final CombinationStatus determineCombinationStatus(ArrayList<Float> coupledStandouts, List<BearingWithArrangement> bearingSet) {
        // Fewer pair values than neighbouring pairs means the loop broke early.
        if (coupledStandouts.size() < bearingSet.size() - 1) {
            return CombinationStatus.ARRANGED;
        } else {
            BearingRecordLookup standoutToleranceFactory = this.standoutToleranceFactory;
            if (standoutToleranceFactory == null) {
                return CombinationStatus.OPTIMIZED;
            }
            // The tolerance comes from the first bearing only; the size and series type of the
            // others are not consulted.
            StandoutTolerance bearingRecord = standoutToleranceFactory.find(bearingSet.get(0).getBasicSize(), bearingSet.get(0).getSeriesType());
            if (bearingRecord == null) {
                // No record, or a record without a standout, leaves the status at OPTIMIZED.
                return CombinationStatus.OPTIMIZED;
            } else {
                Float standoutTolerance = bearingRecord.getStandout();
                if (standoutTolerance == null) {
                    return CombinationStatus.OPTIMIZED;
                } else {
                    float acceptedStandoutTolerance = standoutTolerance;
                    int i = 0;

                    for(int count = coupledStandouts.size(); i < count; ++i) {
                        Float coupledStandout = (Float)coupledStandouts.get(i);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(coupledStandout, "coupledStandouts[i]");
                        // The comparison is strict, so a value equal to the tolerance still counts
                        // as tolerated; one value above it is enough for OPTIMIZED.
                        if (coupledStandout > acceptedStandoutTolerance) {
                            return CombinationStatus.OPTIMIZED;
                        }
                    }

                    return CombinationStatus.STANDOUT_TOLERATED;
                }
            }
        }
    }

/**
 * Throws when the field holds null instead of returning null.
 */
public final CombinationStatus getCombinationStatus() {
        CombinationStatus status = this.combinationStatus;
        if (status != null) {
            return status;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("combinationStatus");
            throw null;
        }
    }

    public final List<BearingWithArrangement> getBearingSet() {
        return this.bearingSet;
    }

    public final Float getTotalStandout() {
        return this.totalStandout;
    }
}
