/*
 * A single direction symbol, taken from one character of an arrangement, with a mutable selected
 * flag. The symbol is fixed after construction, while the flag can change. Identity, equality and
 * hash combine the two, in the same way as BearingArrangement.
 */
package com.soltador.skfbearingdatakit.ui.utils.models;

import com.soltador.skfbearingdatakit.bearing.Identifiable;

import kotlin.jvm.internal.Intrinsics;

public final class BearingArrangementDirection implements Identifiable {
    private final String itemDirection;
    private boolean selected;

    @Override
    public String getIdentifier() {
        // Direction "<" selected gives "<true".
        return this.itemDirection + this.selected;
    }

    public final String getItemDirection() {
        return this.itemDirection;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * MatchedBearingItem uses this to select exactly one direction in a list. The change also
     * changes the identifier and equals result.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BearingArrangementDirection(String itemDirection, boolean selected) {
        Intrinsics.checkNotNullParameter(itemDirection, "itemDirection");
        this.itemDirection = itemDirection;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "BearingArrangementDirection(itemDirection=" + this.itemDirection + ", selected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        String itemDirection = this.itemDirection;
        // Direction hash times 31 plus 1 when selected, consistent with equals.
        int result = (itemDirection != null ? itemDirection.hashCode() : 0) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result + selectedHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BearingArrangementDirection) {
                BearingArrangementDirection direction = (BearingArrangementDirection) other;
                if (Intrinsics.areEqual(this.itemDirection, direction.itemDirection) && this.selected == direction.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
