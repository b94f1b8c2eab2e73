/*
 * Base binding for the load-case list layout. It exposes the root layout and plus button as public
 * fields and declares a bindable visible flag whose setter each subclass implements. The
 * constructor keeps those two views and hands the rest of its setup to ViewDataBinding.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractLoadCaseListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout loadCaseRoot;

  @NonNull
  public final ImageView plusButton;

  /**
   * Held as a nullable Boolean, so each subclass decides how null is shown.
   */
  @Bindable
  protected Boolean visible;

  protected AbstractLoadCaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addLoadCaseText, RelativeLayout loadCaseRoot, RecyclerView loadCaseList,
      ImageView plusButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadCaseRoot = loadCaseRoot;
    this.plusButton = plusButton;
  }

  public abstract void setVisible(@Nullable Boolean visible);
}
