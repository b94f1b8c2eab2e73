/*
 * Declares the typed handle for the amount item. The static inflate methods produce it from the
 * layout via ViewDataBinding.inflateInternal. The subclass implements setModel, and the TextView
 * root is exposed as a final field.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;

/**
 * Layout holder for a single TextView root that shows a BearingAmount.
 */
public abstract class SelectAmountItemBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the subclass passes in bindings slot 0.
     */
    public final android.widget.TextView textView;
    /**
     * Written only through setModel, which also flags the change and schedules a rebind.
     */
    protected BearingAmount mModel;

    protected SelectAmountItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setModel(BearingAmount Model);

    /**
     * Short form that passes the app-wide default binding component.
     */
    public static SelectAmountItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectAmountItemBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached; the caller attaches the root.
        return (com.soltador.skfbearingdatakit.databinding.SelectAmountItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.select_amount_item, null, false, component);
    }

}
