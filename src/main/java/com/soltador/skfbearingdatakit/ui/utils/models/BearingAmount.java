/*
 * Amount value paired with a mutable selected flag. Identity, equality and hash all combine the
 * value and the flag, so selecting an amount makes it a different item.
 */
package com.soltador.skfbearingdatakit.ui.utils.models;

import com.soltador.skfbearingdatakit.bearing.Identifiable;

public final class BearingAmount implements Identifiable {
    private final int value;
    private boolean selected;

    @Override
    public String getIdentifier() {
        // The value and flag are concatenated: value 4, selected gives "4true".
        return String.valueOf(this.value) + this.selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Changing this changes getIdentifier, equals and hashCode, so do it only while the object is
     * not a key in a hash-based collection.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BearingAmount(int value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "BearingAmount(value=" + this.value + ", selected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.value);
        // Built from the same two fields as equals, so equal amounts always hash alike.
        result = result * 31 + (this.selected ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BearingAmount) {
                BearingAmount amount = (BearingAmount) other;
                if (this.value == amount.value && this.selected == amount.selected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
