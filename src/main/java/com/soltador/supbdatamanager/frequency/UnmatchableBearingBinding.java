/*
 * Holds typed references to the close button, root layout and title text of the
 * unmatchable_bearing layout, so callers reach these views without lookups. Callers use inflate,
 * which passes the default binding component to inflateWithComponent. That method has the data
 * binding runtime inflate the layout and build the concrete binding, then casts the result to this
 * type.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public abstract class UnmatchableBearingBinding extends ViewDataBinding {
    public final Button closeButton;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    /**
     * The base constructor takes the binding component, the inflated root view and the count of
     * observed local fields; the view arguments come from the inflated hierarchy.
     */
    protected UnmatchableBearingBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, ImageView image, LinearLayout rootLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Deprecated
    public static UnmatchableBearingBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (UnmatchableBearingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unmatchable_bearing, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * When attachToParent is false, the view group only supplies layout parameters and the caller
     * must add the returned root itself.
     */
    public static UnmatchableBearingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
