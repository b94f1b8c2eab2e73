/*
 * Declares the view fields and view model slot of the main bearing screen binding. A subclass maps
 * the layout, casts the views into this constructor and implements setViewModel to store the model
 * and schedule a rebind. It then reads mViewModel when it applies values. Callers reach views
 * through final fields that are fixed once the constructor returns, so any layout change must keep
 * the argument order the subclass passes.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the main screen. It holds the view model and exposes the views as public fields. Fields
 * are filled by argument position, and arguments with no field here are dropped.
 */
public abstract class MainBearingDataFragmentBinding extends ViewDataBinding {


    /**
     * Assigned in setViewModel and read by subclasses in executeBindings.
     */
    protected com.soltador.skfbearingdatakit.ui.main.MainBearingDataViewModel mViewModel;
    public abstract void setViewModel(com.soltador.skfbearingdatakit.ui.main.MainBearingDataViewModel ViewModel);

    /**
     * Returns whatever was last stored by setViewModel, or null before any call; it does not
     * trigger a rebind.
     */
    public com.soltador.skfbearingdatakit.ui.main.MainBearingDataViewModel getViewModel() {
        return mViewModel;
    }

    // layout
    public final android.widget.LinearLayout containerLayout;
    /**
     * Set once in the constructor and never reassigned, so subclasses and callers share the same
     * view references.
     */
    public final android.widget.Button startButton;
    public final android.widget.Button stopButton;
    public final android.widget.TextView statusText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView valueText;
    /**
     * Filled from the highInterferenceText argument under a shorter name.
     */
    public final com.soltador.skfbearingdatakit.ui.utils.models.HighInterferenceTextView interferenceText;
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final androidx.recyclerview.widget.RecyclerView summaryList;
    public final androidx.recyclerview.widget.RecyclerView detailList;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observed slots the subclass may
     * register. The subclass passes 7 for its seven LiveData values.
     */
    protected MainBearingDataFragmentBinding(
        Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.LinearLayout containerLayout
        , android.widget.Button ignoreCancel
        , android.widget.Button ignoreStart
        , androidx.constraintlayout.widget.Guideline ignoreStartGuideline
        , androidx.constraintlayout.widget.Guideline ignoreG
        , androidx.constraintlayout.widget.Guideline ignoreEndGuideline
        , androidx.constraintlayout.widget.ConstraintLayout ignoreInfoLayout
        , android.widget.TextView ignoreSpinnerView
        , android.widget.TextView statusText
        , android.widget.TextView ignoreLabelText
        , android.widget.TextView timeText
        , android.widget.TextView valueText
        , com.soltador.skfbearingdatakit.ui.utils.models.HighInterferenceTextView highInterferenceText
        , androidx.recyclerview.widget.RecyclerView ignoreResultsList
        , androidx.recyclerview.widget.RecyclerView summaryList
        , androidx.recyclerview.widget.RecyclerView ignoreDetailList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        // startButton takes the argument in the ignoreCancel position and stopButton the one in
        // ignoreStart. Subclasses must pass them in that order.
        this.startButton = ignoreCancel;
        this.stopButton = ignoreStart;
        // statusText, timeText and valueText keep the arguments of the same names, in the order
        // the subclass casts them.
        this.statusText = statusText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.interferenceText = highInterferenceText;
        // resultsList and detailList take the arguments named ignoreResultsList and
        // ignoreDetailList.
        this.resultsList = ignoreResultsList;
        // summaryList is the only list that keeps the argument of its own name.
        this.summaryList = summaryList;
        this.detailList = ignoreDetailList;
    }

}
