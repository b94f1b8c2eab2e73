/*
 * Typed handle for the arrangement item. inflate builds select_arrangement_item through
 * ViewDataBinding.inflateInternal under a given parent. The subclass receives both views and
 * implements setModel for the BearingArrangement.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

/**
 * Layout holder with a LinearLayout root and a RecyclerView found by id; the bound model is a
 * BearingArrangement.
 */
public abstract class SelectArrangementItemBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout linearLayout;
    /**
     * Holds the last model set; the views catch up only on the next binding pass.
     */
    protected BearingArrangement mModel;

    /**
     * The subclass passes both views already cast; the base only stores them.
     */
    protected SelectArrangementItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }

    public abstract void setModel(BearingArrangement Model);

    /**
     * Overload with a parent: root supplies layout params, and attachToRoot decides whether the
     * new view is added to it.
     */
    public static SelectArrangementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectArrangementItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException unless the layout maps to a
        // SelectArrangementItemBinding subclass.
        return (com.soltador.skfbearingdatakit.databinding.SelectArrangementItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_arrangement_item, root, attachToRoot, component);
    }

}
