/*
 * Declares the typed view holder for the help menu layout and exposes its nine buttons as final
 * fields. The subclass finds the views and hands them to the protected constructor, and the static
 * factories inflate activity_help_menu through the data binding runtime.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public abstract class HelpMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAuthSkfProduct;

  @NonNull
  public final Button buttonBearingInfo;

  @NonNull
  public final Button buttonFrequency;

  @NonNull
  public final Button buttonHelpAndPrivacy;

  @NonNull
  public final Button buttonHowToScan;

  @NonNull
  public final Button buttonIcp;

  @NonNull
  public final Button buttonStartPage;

  @NonNull
  public final Button buttonAtSkfCom;

  @NonNull
  public final Button buttonBearingMatch;

  /**
   * The argument order must match the casts in HelpMenuBindingImpl: nine buttons, then four
   * TextViews.
   */
  protected HelpMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAuthSkfProduct, Button buttonBearingInfo, Button buttonFrequency,
      Button buttonHelpAndPrivacy, Button buttonHowToScan, Button buttonIcp, Button buttonStartPage,
      Button buttonAtSkfCom, Button buttonBearingMatch, TextView txtContactAndLegal,
      TextView txtExternal, TextView txtFunctions, TextView txtGeneral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAuthSkfProduct = buttonAuthSkfProduct;
    this.buttonBearingInfo = buttonBearingInfo;
    this.buttonFrequency = buttonFrequency;
    this.buttonHelpAndPrivacy = buttonHelpAndPrivacy;
    this.buttonHowToScan = buttonHowToScan;
    this.buttonIcp = buttonIcp;
    this.buttonStartPage = buttonStartPage;
    this.buttonAtSkfCom = buttonAtSkfCom;
    this.buttonBearingMatch = buttonBearingMatch;
  }

  @NonNull
  public static HelpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component from DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to its own
    // hierarchy.
    return ViewDataBinding.<HelpMenuBinding>inflateInternal(inflater, R.layout.activity_help_menu, null, false, component);
  }
}
