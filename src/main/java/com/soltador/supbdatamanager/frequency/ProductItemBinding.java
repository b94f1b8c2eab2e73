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
    protected Boolean error;
    protected BearingDetailViewModel bearingDetailViewModel;

    public final TextView detailLabel;
    public final TextView maxLabel;
    public final TextView titleLabel;
    public final GridLayout gridLayout;
    public final TextView pointOnOuterRingLabel;
    public final TextView pointOnRollingElementLabel;
    public final TextView frequencyValueLabel;
    public final TextView rotationalInnerRingFrequency;
    public final TextView rotationalOuterRingFrequency;
    public final TextView overRollingInnerRingFrequency;
    public final TextView overRollingOuterRingFrequency;
    public final TextView caseValueLabel;


    /**
     * viewId goes to ViewDataBinding as its third constructor argument. Each view field is
     * assigned once here and never replaced.
     */
    protected ProductItemBinding (Object bindingComponent, View view, int viewId,
                                     TextView detailLabel, TextView maxLabel, TextView titleLabel,
                                     GridLayout gridLayout, TextView pointOnOuterRingLabel, TextView pointOnRollingElementLabel,
                                     TextView frequencyValueLabel, TextView rotationalInnerRingFrequency,
                                     TextView rotationalOuterRingFrequency, TextView overRollingInnerRingFrequency,
                                     TextView overRollingOuterRingFrequency, TextView caseValueLabel) {
        super(bindingComponent, view, viewId);
        this.detailLabel = detailLabel;
        this.maxLabel = maxLabel;
        this.titleLabel = titleLabel;
        this.gridLayout = gridLayout;
        this.pointOnOuterRingLabel = pointOnOuterRingLabel;
        this.pointOnRollingElementLabel = pointOnRollingElementLabel;
        this.frequencyValueLabel = frequencyValueLabel;
        this.rotationalInnerRingFrequency = rotationalInnerRingFrequency;
        this.rotationalOuterRingFrequency = rotationalOuterRingFrequency;
        this.overRollingInnerRingFrequency = overRollingInnerRingFrequency;
        this.overRollingOuterRingFrequency = overRollingOuterRingFrequency;
        this.caseValueLabel = caseValueLabel;
    }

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

    public abstract void setError(Boolean error);

}
