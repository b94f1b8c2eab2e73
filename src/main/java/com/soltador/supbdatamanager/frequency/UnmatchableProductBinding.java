/*
 * Declares the abstract binding for the unmatchable product layout. Its constructor takes the five
 * mapped views but passes only the component, the root and the local field count on to
 * ViewDataBinding.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the unmatchable_product binding. It exposes no view fields, so callers reach its views
 * through getRoot().
 */
public abstract class UnmatchableProductBinding extends ViewDataBinding {
  protected UnmatchableProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonClose, ImageView imageNoWifi, TextView textUnsupportedHeading,
      TextView unmatchedProductBearingTitle, TextView unmatchedProductDesignation) {
    // The field count is the number of observed fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
