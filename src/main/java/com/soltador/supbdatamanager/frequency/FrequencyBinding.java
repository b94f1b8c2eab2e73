package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.utils.BearingSpinner;

/**
 * Typed view holder for activity_frequency. productItem, ringCalculation and selectSpeed are
 * bindings of included layouts, not plain views.
 */
public abstract class FrequencyBinding extends ViewDataBinding {
  @NonNull
  public final BearingSpinner frequencySpinner;

  @NonNull
  public final Button frequencyButton;

  @NonNull
  public final LinearLayout productRootLayout;

  @NonNull
  public final ResultLoadCaseBinding productItem;

  @NonNull
  public final AbstractRingSelectionBinding ringCalculation;

  @NonNull
  public final AbstractLoadCaseListBinding selectSpeed;

  @NonNull
  public final TextView productBearingTitle;

  @NonNull
  public final TextView productDesignation;

  @NonNull
  public final RelativeLayout freqLayout;

  /**
   * Arguments are matched by position, and the subclass casts must follow this order. Views not
   * stored here can still be found from getRoot().
   */
  protected FrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout freqMainLayout, BearingSpinner frequencySpinner, Button frequencyButton,
      ImageView frequencyErrorImage, LinearLayout frequencyErrorLayout,
      TextView frequencyErrorText, LinearLayout productRootLayout, ResultLoadCaseBinding productItem,
      AbstractRingSelectionBinding ringCalculation, AbstractLoadCaseListBinding selectSpeed,
      TextView productBearingTitle, TextView productDesignation, LinearLayout productImageLayout,
      RelativeLayout freqLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frequencySpinner = frequencySpinner;
    this.frequencyButton = frequencyButton;
    this.productRootLayout = productRootLayout;
    this.productItem = productItem;
    this.ringCalculation = ringCalculation;
    this.selectSpeed = selectSpeed;
    this.productBearingTitle = productBearingTitle;
    this.productDesignation = productDesignation;
    this.freqLayout = freqLayout;
  }

  @NonNull
  public static FrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrequencyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to anything; the caller adds the root to its own container.
    return ViewDataBinding.<FrequencyBinding>inflateInternal(inflater, R.layout.activity_frequency, null, false, component);
  }
}
