package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.LayoutIds;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;

/**
 * Layout holder for a single TextView root that shows a BearingAmount.
 */
public abstract class TextBinding extends ViewDataBinding {
    public final android.widget.TextView textView;
    /**
     * Written only through setModel, which also flags the change and schedules a rebind.
     */
    protected BearingAmount mModel;

    protected TextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setModel(BearingAmount Model);

    public static TextBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflated with no parent and not attached; the caller attaches the root.
        return (com.soltador.skfbearingdatakit.databinding.TextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.text, null, false, component);
    }

}
