/*
 * ViewHolder whose item view is the root of a data binding. The adapter calls bind(item, position)
 * each time the holder is reused. The binding itself is not stored here, so a subclass must keep
 * its own reference.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingViewHolder<TItem> extends RecyclerView.ViewHolder {

    /**
     * ViewHolder backed by a data binding's root view
     */
    public BindingViewHolder(ViewDataBinding binding) {
        // super must come first, so getRoot() runs before the null check. A null binding fails
        // there with a NullPointerException.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
    }

    public abstract void bind(TItem item, int position);
}
