/*
 * Declares the typed view holder for the activity_calculation_results layout. It keeps final
 * references to the frequency spinner, the type-frequency grid, the included product item binding,
 * two title texts and the save-report button. Its static factories inflate the layout through the
 * data binding runtime. CalculationResultsBindingImpl finds the inflated views and passes them to
 * the protected constructor.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.supbdatamanager.R;
import com.soltador.skfbearingdatakit.ui.utils.BearingSpinner;

public abstract class CalculationResultsBinding extends ViewDataBinding {
  @NonNull
  public final BearingSpinner frequencySpinner;

  @NonNull
  public final GridLayout typeFreqLayout;

  /**
   * productItem is the binding of the included product_item layout, not a View, so that layout's
   * own views are reached through it.
   */
  @NonNull
  public final ProductItemBinding productItem;

  @NonNull
  public final TextView productBearingTitle;

  @NonNull
  public final TextView productDesignation;

  @NonNull
  public final Button saveReportButton;

  /**
   * Receives views the subclass has already found; the superclass call sizes the runtime's
   * observer slots from _localFieldCount.
   */
  protected CalculationResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BearingSpinner frequencySpinner, GridLayout typeFreqLayout, LinearLayout layoutDetails,
      ProductItemBinding productItem, RecyclerView loadCaseResultList,
      TextView productBearingTitle, TextView productDesignation, LinearLayout productImageLayout,
      Button saveReportButton, RelativeLayout typeTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frequencySpinner = frequencySpinner;
    this.typeFreqLayout = typeFreqLayout;
    this.productItem = productItem;
    this.productBearingTitle = productBearingTitle;
    this.productDesignation = productDesignation;
    this.saveReportButton = saveReportButton;
  }

  @NonNull
  public static CalculationResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component held by DataBindingUtil, which stays null
    // unless one has been installed.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalculationResultsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root has no parent and
    // the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<CalculationResultsBinding>inflateInternal(inflater, R.layout.activity_calculation_results, null, false, component);
  }
}
