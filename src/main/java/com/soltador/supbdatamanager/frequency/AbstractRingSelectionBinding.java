/*
 * Base binding for the ring selection layout that exposes its position button, image and text
 * views as non-null public fields, so callers reach those views without lookups. The constructor
 * stores the three views after handing the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRingSelectionBinding extends ViewDataBinding {
  @NonNull
  public final Button ringPositionButton;

  @NonNull
  public final ImageView ringSelectionImage;

  @NonNull
  public final TextView ringSelectionText;

  protected AbstractRingSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ringPositionButton, ImageView ringSelectionImage, TextView ringSelectionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ringPositionButton = ringPositionButton;
    this.ringSelectionImage = ringSelectionImage;
    this.ringSelectionText = ringSelectionText;
  }
}
