/*
 * DiffUtil callback for any Identifiable item. Two items count as the same when their identifiers
 * are equal. Their contents count as the same only when the identifiers are equal and equals()
 * also holds.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.soltador.skfbearingdatakit.bearing.Identifiable;

import kotlin.jvm.internal.Intrinsics;

public final class BearingDiffCallback<T extends Identifiable> extends DiffUtil.ItemCallback<T> {
    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The models in this package fold their selected flag into the identifier. Toggling
        // selection therefore shows up to DiffUtil as a removal plus an insertion, not as a
        // change.
        return Intrinsics.areEqual(oldItem.getIdentifier(), newItem.getIdentifier());
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        boolean idSame = Intrinsics.areEqual(oldItem.getIdentifier(), newItem.getIdentifier());
        // Items with different identifiers are never compared by equals().
        if (idSame) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        return false;
    }
}
