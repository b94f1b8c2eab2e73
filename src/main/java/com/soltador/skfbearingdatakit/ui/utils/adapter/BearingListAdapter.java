/*
 * Base ListAdapter for Identifiable items, diffed with BearingDiffCallback. A subclass only has to
 * supply createViewHolder. On each bind the adapter calls getItem(position) and passes the item
 * and position to the holder's bind.
 */
package com.soltador.skfbearingdatakit.ui.utils.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfbearingdatakit.bearing.Identifiable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BearingListAdapter<TItemType extends Identifiable, TViewHolder extends BindingViewHolder<TItemType>> extends ListAdapter<TItemType, TViewHolder> {


    public BearingListAdapter() {
        super(new BearingDiffCallback<>());
    }

    /**
     *  Submits a copy of the list
     */
    @Override
    public void submitList(List<TItemType> list) {
        // Copying gives ListAdapter a new list instance. If the same list is mutated and submitted
        // again, it is still diffed instead of ignored. A null list passes straight through and
        // clears the adapter.
        List<TItemType> newList = list != null ? CollectionsKt.toList(list) : null;

        super.submitList(newList);
    }

    /**
     *  Bind ViewHolder Item
     */
    public void bindItem(TViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TItemType item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        holder.bind(item, position);
    }

    /**
     *  Same view type for all items
     */
    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder never looks at viewType.
        return 1;
    }

    @Override
    public TViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return this.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(TViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Builds the holder for a parent; it is called once for each new holder that RecyclerView
     * needs.
     */
    public abstract TViewHolder createViewHolder(ViewGroup viewGroup);


}
