package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the no-wifi screen. It exposes no view fields, so callers reach its views
 * through getRoot().
 */
public abstract class NoWifiBinding extends ViewDataBinding {
  protected NoWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonClose, ImageView imageNoWifi, TextView textUnsupportedHeading,
      TextView unmatchedProductBearingTitle, TextView unmatchedProductDesignation) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
