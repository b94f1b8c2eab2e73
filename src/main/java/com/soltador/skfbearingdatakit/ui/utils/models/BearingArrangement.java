/*
 * Arrangement string paired with a mutable selected flag. Identity and equality combine both.
 * toDirections splits the string into one BearingArrangementDirection per character, and each
 * piece copies the current selected flag.
 */
package com.soltador.skfbearingdatakit.ui.utils.models;

import com.soltador.skfbearingdatakit.bearing.Identifiable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BearingArrangement implements Identifiable {
    private final String arrangement;
    private boolean selected;

    @Override
    public String getIdentifier() {
        // Arrangement "<>", unselected gives the identifier "<>false".
        return this.arrangement + this.selected;
    }

    public final String getArrangement() {
        return this.arrangement;
    }

    /**
     * One direction item per character of the arrangement
     */
    public final List<BearingArrangementDirection> toDirections() {
        String arrangement = this.arrangement;
        // Pre-sized to the string length, since exactly one item is added per char.
        List<BearingArrangementDirection> directions = new ArrayList<>(arrangement.length());

        for (int i = 0; i < arrangement.length(); ++i)
        {
            char direction = arrangement.charAt(i);
            // Each char becomes a one-character string, so "<>" yields "<" and ">". The items are
            // new on every call, so changing their selection leaves this arrangement untouched.
            directions.add(new BearingArrangementDirection(String.valueOf(direction), this.selected));
        }

        return directions;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Affects only later toDirections calls, not lists already returned.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BearingArrangement(String arrangement, boolean selected) {
        Intrinsics.checkNotNullParameter(arrangement, "arrangement");
        this.arrangement = arrangement;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "BearingArrangement(arrangement=" + this.arrangement + ", selected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        String arrangement = this.arrangement;
        // Arrangement hash times 31 plus 1 when selected, which matches the fields equals
        // compares.
        int result = (arrangement != null ? arrangement.hashCode() : 0) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result + selectedHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BearingArrangement) {
                BearingArrangement arrangement = (BearingArrangement) other;
                if (Intrinsics.areEqual(this.arrangement, arrangement.arrangement) && this.selected == arrangement.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
