/*
 * A matched bearing paired with its own copy of the arrangement's directions, plus its position in
 * the match list. createItems builds one item per bearing. In each copy, only the direction whose
 * index equals the bearing's position is marked selected. Identity comes from the bearing alone,
 * so diffing follows the bearing and not the direction marks.
 */
package com.soltador.skfbearingdatakit.ui.utils.models;

import com.soltador.skfbearingdatakit.bearing.BearingWithArrangement;
import com.soltador.skfbearingdatakit.bearing.Identifiable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchedBearingItem implements Identifiable {
    private final BearingWithArrangement matchedBearing;
    private final List<BearingArrangementDirection> arrangement;
    private final int position;
    /**
     * Single holder for the item-building helpers.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Override
    public String getIdentifier() {
        // Delegates to the bearing, so two items wrapping bearings with equal identifiers count as
        // the same item.
        return this.matchedBearing.getIdentifier();
    }

    public final List<BearingArrangementDirection> getArrangement() {
        return this.arrangement;
    }

    public final int getPosition() {
        return this.position;
    }

    public final BearingWithArrangement getMatchedBearing() {
        return this.matchedBearing;
    }

    public MatchedBearingItem(BearingWithArrangement matchedBearing, List<BearingArrangementDirection> arrangement, int position) {
        Intrinsics.checkNotNullParameter(matchedBearing, "matchedBearing");
        Intrinsics.checkNotNullParameter(arrangement, "arrangement");
        this.matchedBearing = matchedBearing;
        this.arrangement = arrangement;
        this.position = position;
    }

    /** The companion's createItems as a static, the form Kotlin callers reach. */
    public static List<MatchedBearingItem> createItems(List<BearingWithArrangement> list, BearingArrangement arrangement) {
        return Companion.createItems(list, arrangement);
    }

    public static final class Companion {
        private Companion() {
        }

        // Marks only the direction at the given index as selected
        private final List<BearingArrangementDirection> markSelectedIndex(int selectedIndex, BearingArrangement arrangement) {
            // toDirections returns a new list each call, so marks set here never leak into another
            // item's directions.
            List<BearingArrangementDirection> directions = arrangement.toDirections();
            int index = 0;
            Iterator<BearingArrangementDirection> iterator;

            for (iterator = directions.iterator(); iterator.hasNext(); ++index)
            {
                BearingArrangementDirection direction = iterator.next();
                // index can only go negative after an int overflow, which makes the loop fail
                // instead of marking the wrong entries.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                // With arrangement "<>" and selectedIndex 1, "<" is unselected and ">" is
                // selected. An index past the end, such as 2, leaves every direction unselected.
                direction.setSelected(index == selectedIndex);
            }

            return directions;
        }

        public final List<MatchedBearingItem> createItems(List<BearingWithArrangement> list, BearingArrangement arrangement) {
            Intrinsics.checkNotNullParameter(list, "list");
            Intrinsics.checkNotNullParameter(arrangement, "arrangement");

            // For a List this is its size, so the result is pre-sized to one slot per bearing.
            List<MatchedBearingItem> tempList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

            for (BearingWithArrangement bearing : list)
            {
                // indexOf returns the first equal entry. If two bearings are equal, both get the
                // first one's index and the same selected direction.
                MatchedBearingItem item = new MatchedBearingItem(bearing, MatchedBearingItem.Companion.markSelectedIndex(list.indexOf(bearing),
                        arrangement), list.indexOf(bearing));
                tempList.add(item);
            }

            return tempList;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
