/*
 * Declares the binding for the start screen. Six of the views passed to the constructor are
 * exposed as public final fields, and a StartViewModel is held for subclasses to bind.
 * setViewModel is abstract so the subclass can mark its dirty bits and register the model's
 * LiveData, while getViewModel simply returns the stored model.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.skfbearingdatakit.ui.init.StartViewModel;

/**
 * Exposes the start screen views and a StartViewModel variable to subclasses and callers.
 */
public abstract class InitialBearingDataFragmentBinding extends ViewDataBinding{
    /**
     * These fields are assigned once in the constructor, so callers reach the views directly
     * without looking them up by id.
     */
    public final RecyclerView list;
    public final TextView titleText;
    public final RecyclerView secondaryList;
    public final Button confirmButton;
    public final Switch toggle;
    public final TextView statusText;

    /**
     * This stays null until setViewModel is called. The subclass then treats both bound values as
     * false.
     */
    protected StartViewModel initViewModel;

    protected InitialBearingDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView titleText, RecyclerView secondaryList, Button confirmButton, Switch toggle, Guideline startGuideline, Guideline centerGuideline, Guideline endGuideline, ConstraintLayout layoutContent, ConstraintLayout footer, TextView statusText, TextView hintText, TextView footerText) {
        // Only six of the passed views are kept as fields. The guidelines, the two layouts and the
        // hint and footer texts are dropped.
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.titleText = titleText;
        this.secondaryList = secondaryList;
        this.confirmButton = confirmButton;
        this.toggle = toggle;
        this.statusText = statusText;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable StartViewModel initViewModel);

    @Nullable
    public StartViewModel getViewModel() {
        return initViewModel;
    }
}
