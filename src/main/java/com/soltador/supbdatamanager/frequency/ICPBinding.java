/*
 * Declares the typed view holder for the activity_i_c_p layout, keeping a final reference to the
 * icpCode text view, and provides factories that inflate the layout through the data binding
 * runtime.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public abstract class ICPBinding extends ViewDataBinding {
  @NonNull
  public final TextView icpCode;

  protected ICPBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView texticp,
      TextView icpCode, TextView texticpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icpCode = icpCode;
  }

  @NonNull
  public static ICPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ICPBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToParent false, so the caller places the returned root.
    return ViewDataBinding.<ICPBinding>inflateInternal(inflater, R.layout.activity_i_c_p, null, false, component);
  }
}
