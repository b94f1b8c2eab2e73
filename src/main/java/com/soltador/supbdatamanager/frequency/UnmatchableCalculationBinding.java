package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

/**
 * Base binding for the unmatchable_calculation layout. Both inflate methods inflate detached, with
 * no parent and attach set to false.
 */
public abstract class UnmatchableCalculationBinding extends ViewDataBinding {
    public final Button closeButton;
    public final TextView unmatchedProductDesignationFreq;
    public final TextView unmatchedProductBearingTitleFreq;

    /**
     * Of the three text views passed in, the first is not stored. The second becomes the title and
     * the third the subtitle.
     */
    protected UnmatchableCalculationBinding(Object obj, View view, int i, Button button, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.closeButton = button;
        this.unmatchedProductBearingTitleFreq = textView2;
        this.unmatchedProductDesignationFreq = textView3;
    }

    @Deprecated
    public static UnmatchableCalculationBinding inflateWithComponent(LayoutInflater layoutInflater, Object obj) {
        return (UnmatchableCalculationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unmatchable_calculation, null, false, obj);
    }

    public static UnmatchableCalculationBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
}
