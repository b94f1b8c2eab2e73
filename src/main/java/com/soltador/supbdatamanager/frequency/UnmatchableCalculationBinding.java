/*
 * Gives typed access to the close button and to the bearing title and designation text views of
 * the unmatchable_calculation layout. Callers use inflate, which supplies the default binding
 * component to inflateWithComponent. That method inflates the layout with no parent and casts the
 * runtime-built binding to this type.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public abstract class UnmatchableCalculationBinding extends ViewDataBinding {
    public final Button closeButton;
    public final TextView unmatchedProductDesignationFreq;
    public final TextView unmatchedProductBearingTitleFreq;

    /**
     * The parameter order differs from the field order: bearingTitle fills the bearing title field
     * and designation fills the designation field, so swapping these assignments would put each
     * text in the other's view.
     */
    protected UnmatchableCalculationBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, ImageView image, TextView heading, TextView bearingTitle, TextView designation) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.unmatchedProductBearingTitleFreq = bearingTitle;
        this.unmatchedProductDesignationFreq = designation;
    }

    @Deprecated
    public static UnmatchableCalculationBinding inflateWithComponent(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent with attachToParent false returns a detached root with no parent layout
        // parameters, so the caller must place it in a hierarchy.
        return (UnmatchableCalculationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unmatchable_calculation, null, false, bindingComponent);
    }

    public static UnmatchableCalculationBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
