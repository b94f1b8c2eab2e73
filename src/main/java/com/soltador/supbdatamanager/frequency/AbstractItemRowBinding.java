/*
 * Base binding type over an error text view and a grid row; its constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemRowBinding extends ViewDataBinding {
  protected AbstractItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorLoadCase, GridLayout itemRow) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
