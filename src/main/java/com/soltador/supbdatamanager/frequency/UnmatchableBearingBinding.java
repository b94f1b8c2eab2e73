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

/**
 * Base binding for the unmatchable_bearing layout. It exposes the close button, the root and the
 * title. The image view passed to the constructor is not stored.
 */
public abstract class UnmatchableBearingBinding extends ViewDataBinding {
    public final Button closeButton;
    public final LinearLayout rootLayout;
    public final TextView titleText;

    protected UnmatchableBearingBinding(Object obj, View view, int i, Button button, ImageView imageView, LinearLayout linearLayout, TextView textView) {
        super(obj, view, i);
        this.closeButton = button;
        this.rootLayout = linearLayout;
        this.titleText = textView;
    }

    @Deprecated
    public static UnmatchableBearingBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (UnmatchableBearingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.unmatchable_bearing, viewGroup, z, obj);
    }

    /**
     * Inflates with the app-wide default binding component.
     */
    public static UnmatchableBearingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
