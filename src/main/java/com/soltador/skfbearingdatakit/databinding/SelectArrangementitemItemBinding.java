/*
 * Base of the binding for one selectable arrow. inflate builds select_arrangementitem_item with
 * the default binding component. The subclass implements setModel and the redraw, and getModel
 * returns the stored BearingArrangementDirection.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

/**
 * Binding of select_arrangementitem_item: one direction arrow of an arrangement to choose.
 */
public abstract class SelectArrangementitemItemBinding extends ViewDataBinding {
    @Nullable
    protected BearingArrangementDirection mModel;

    protected SelectArrangementitemItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable BearingArrangementDirection model);

    @Nullable
    public BearingArrangementDirection getModel() {
        return mModel;
    }

    @NonNull
    public static SelectArrangementitemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return type, so a layout bound to another class
        // throws ClassCastException here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.select_arrangementitem_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
