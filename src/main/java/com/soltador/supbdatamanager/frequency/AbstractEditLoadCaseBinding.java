/*
 * Base binding type over an edit field and two text views for load-case editing; its constructor
 * passes the binding component, root view and observed-field count to ViewDataBinding.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditLoadCaseBinding extends ViewDataBinding {
  protected AbstractEditLoadCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editLoadCaseValue, TextView loadCaseNumber, TextView removeLoadCase) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
