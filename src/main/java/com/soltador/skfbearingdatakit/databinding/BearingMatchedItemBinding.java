/*
 * Declares the data-binding contract for the bearing_matched_item layout. It exposes the three
 * views that have ids, and holds the count, item and active variables that a generated subclass
 * sets, marks dirty and later binds. The getters return what the setters last stored and do
 * nothing else.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.bearing.BearingWithArrangement;

/**
 * Binding of bearing_matched_item: a matched bearing card with its arrangement arrows, its number
 * in the set and an active flag that opens its details.
 */
public abstract class BearingMatchedItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView arrangementItems;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final GridLayout gridLayout;

    @Nullable
    protected Integer count;
    @Nullable
    protected BearingWithArrangement item;
    /**
     * Holds the active variable: setActive writes it and getActive reads it, so the field's name
     * differs from the variable's name.
     */
    @Nullable
    protected Boolean flag;

    protected BearingMatchedItemBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView arrangementItems, LinearLayout container, GridLayout gridLayout) {
        super(bindingComponent, root, localFieldCount);
        this.arrangementItems = arrangementItems;
        this.container = container;
        this.gridLayout = gridLayout;
    }

    /**
     * All three setters take boxed values, so each of them accepts null.
     */
    public abstract void setCount(@Nullable Integer count);

    public abstract void setActive(@Nullable Boolean active);

    public abstract void setItem(@Nullable BearingWithArrangement item);

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public Boolean getActive() {
        return flag;
    }

    @Nullable
    public BearingWithArrangement getItem() {
        return item;
    }

    @NonNull
    public static BearingMatchedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates bearing_matched_item with the default binding component. The result is typed
        // through inflateInternal's generic return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bearing_matched_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
