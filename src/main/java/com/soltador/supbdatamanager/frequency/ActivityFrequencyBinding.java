/*
 * An abstract typed holder for activity_frequency. A generated subclass places views in slots and
 * passes them by position to the protected constructor, which stores ten of them under their own
 * field names. inflate and inflateWithComponent build the hierarchy through ViewDataBinding, with
 * no parent and no attachment.
 */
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
import com.soltador.skfbearingdatakit.ui.utils.BearingSpinner;

/**
 * Typed view holder for activity_frequency. layoutProductItem, layoutRing and layoutSpeed are
 * bindings of included layouts, not plain views.
 */
public abstract class ActivityFrequencyBinding extends ViewDataBinding {
  /**
   * Field and parameter names differ: typeFreqLayout comes from freqMainLayout, freqSpinner from
   * frequencySpinner, and productBearingTitleFreq and productDesignationFreq from
   * productBearingTitle and productDesignation.
   */
  @NonNull
  public final RelativeLayout typeFreqLayout;

  @NonNull
  public final BearingSpinner freqSpinner;

  @NonNull
  public final Button frequencyButton;

  @NonNull
  public final LinearLayout productRootLayout;

  @NonNull
  public final ProductItemBinding layoutProductItem;

  @NonNull
  public final AbstractRingSelectionBinding layoutRing;

  @NonNull
  public final AbstractLoadCaseListBinding layoutSpeed;

  @NonNull
  public final TextView productBearingTitleFreq;

  @NonNull
  public final TextView productDesignationFreq;

  @NonNull
  public final RelativeLayout freqLayout;

  /**
   * Arguments are matched by position, and the subclass casts must follow this order. Views not
   * stored here can still be found from getRoot().
   */
  protected ActivityFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout freqMainLayout, BearingSpinner frequencySpinner, Button frequencyButton,
      ImageView frequencyErrorImage, LinearLayout frequencyErrorLayout,
      TextView frequencyErrorText, LinearLayout productRootLayout, ProductItemBinding productItem,
      AbstractRingSelectionBinding ringCalculation, AbstractLoadCaseListBinding selectSpeed,
      TextView productBearingTitle, TextView productDesignation, LinearLayout productImageLayout,
      RelativeLayout freqLayout) {
    // _localFieldCount sizes the base class's table of observed fields, so it has to cover every
    // field id the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.typeFreqLayout = freqMainLayout;
    this.freqSpinner = frequencySpinner;
    this.frequencyButton = frequencyButton;
    this.productRootLayout = productRootLayout;
    // productItem, ringCalculation and selectSpeed arrive as ready-made bindings and are stored as
    // layoutProductItem, layoutRing and layoutSpeed.
    this.layoutProductItem = productItem;
    this.layoutRing = ringCalculation;
    this.layoutSpeed = selectSpeed;
    this.productBearingTitleFreq = productBearingTitle;
    this.productDesignationFreq = productDesignation;
    this.freqLayout = freqLayout;
  }

  @NonNull
  public static ActivityFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although marked deprecated, this is the path inflate takes. The explicit type argument casts
   * the result, so if the layout maps to another binding class, this throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ActivityFrequencyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to anything; the caller adds the root to its own container.
    return ViewDataBinding.<ActivityFrequencyBinding>inflateInternal(inflater, R.layout.activity_frequency, null, false, component);
  }
}
