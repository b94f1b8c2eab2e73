/*
 * Declares the abstract binding for the product item layout. The constructor receives the twelve
 * views of the inflated layout and keeps them in public final fields, which callers read directly.
 * The error flag and the view model sit in protected fields that only subclass setters write. The
 * getters return whatever the last setter stored, and the setters decide when the views are
 * refreshed.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soltador.supbfrequency.model.BearingDetailViewModel;

/**
 * Holds the shared views of the product_item layout and two bindable inputs, error and
 * bearingDetailViewModel, whose setters subclasses implement.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
    /**
     * Boxed, so it can hold null. It starts null, and a subclass then treats null the same as
     * false.
     */
    protected Boolean error;
    /**
     * Starts null and is written only by a subclass setter. getBearingDetailViewModel reads it
     * back unchanged.
     */
    protected BearingDetailViewModel bearingDetailViewModel;

    /**
     * The three label views and the nine other views below are stored exactly as the subclass
     * constructor passes them, so their order in the argument list must match.
     */
    public final TextView fatigueLoadLimitLabel;
    public final TextView limitingSpeedLabel;
    public final TextView staticLoadRatingLabel;
    /**
     * The only field here that is not a TextView. It takes the fourth view argument.
     */
    public final GridLayout gridLayout;
    public final TextView innerDiameterValue;
    public final TextView dynamicLoadRatingValue;
    public final TextView fatigueLoadLimitValue;
    public final TextView outerDiameterValue;
    public final TextView limitingSpeedValue;
    public final TextView staticLoadRatingValue;
    public final TextView widthValue;
    public final TextView serialValue;


    /**
     * viewId goes to ViewDataBinding as its third constructor argument. Each view field is
     * assigned once here and never replaced.
     */
    protected ProductItemBinding (Object bindingComponent, View view, int viewId,
                                     TextView fatigueLoadLimitLabel, TextView limitingSpeedLabel, TextView staticLoadRatingLabel,
                                     GridLayout gridLayout, TextView innerDiameterValue, TextView dynamicLoadRatingValue,
                                     TextView fatigueLoadLimitValue, TextView outerDiameterValue,
                                     TextView limitingSpeedValue, TextView staticLoadRatingValue,
                                     TextView widthValue, TextView serialValue) {
        // Java requires this call before any field assignment, so the superclass constructor runs
        // while every view field is still unset.
        super(bindingComponent, view, viewId);
        this.fatigueLoadLimitLabel = fatigueLoadLimitLabel;
        this.limitingSpeedLabel = limitingSpeedLabel;
        this.staticLoadRatingLabel = staticLoadRatingLabel;
        this.gridLayout = gridLayout;
        this.innerDiameterValue = innerDiameterValue;
        this.dynamicLoadRatingValue = dynamicLoadRatingValue;
        this.fatigueLoadLimitValue = fatigueLoadLimitValue;
        this.outerDiameterValue = outerDiameterValue;
        this.limitingSpeedValue = limitingSpeedValue;
        this.staticLoadRatingValue = staticLoadRatingValue;
        this.widthValue = widthValue;
        this.serialValue = serialValue;
    }

    /**
     * Implementations must store the argument in the protected field, because the getter below
     * returns only that field.
     */
    public abstract void setBearingDetailViewModel(BearingDetailViewModel bearingDetailViewModel);

    public BearingDetailViewModel getBearingDetailViewModel() {
        return bearingDetailViewModel;
    }


    /**
     * Returns the stored field as is. It stays null unless a subclass setter assigns it.
     */
    public Boolean getError() {
        return error;
    }

    /**
     * Implementations must assign the error field, because getError reads only that field.
     */
    public abstract void setError(Boolean error);

}
