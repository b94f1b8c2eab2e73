/*
 * The abstract contract for one load case result row: eighteen typed views and two bindable
 * inputs, visible and viewModel. LoadCaseResultItemBindingImpl fills the views by slot through the
 * constructor and implements the setters. Each setter stores its input, marks it dirty and
 * requests a rebind, while the getters only return what was stored. inflate builds the row through
 * ViewDataBinding and attaches it to root only when asked.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.model.ResultLoadCaseViewModel;

/**
 * Base binding for the load_case_result_item layout. It exposes sixteen text views and two grids.
 * The bindable visible and viewModel are set through abstract setters that the concrete binding
 * implements.
 */
public abstract class LoadCaseResultItemBinding extends ViewDataBinding {
  @Bindable
  protected Boolean visible;

  @Bindable
  protected ResultLoadCaseViewModel viewModel;

  /**
   * The concrete binding shows the error detail alone in textOne, or the detail with its range in
   * textTwo and the title in textThree; a null title picks the first form.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * gridOne is found by ID and receives no bound values, while gridTwo is shown only when the
   * frequency model reports an error.
   */
  @NonNull
  public final GridLayout gridOne;

  @NonNull
  public final GridLayout gridTwo;

  /**
   * The concrete binding fills textSix through textThirteen in this order: rotational inner ring,
   * rotational outer ring, over-rolling inner ring, over-rolling outer ring, the selected ring,
   * over-rolling rolling element, rotational rolling element and rotational cage.
   */
  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  /**
   * textFourteen shows the case value followed by the frequency_min string; textFifteen is shown
   * only when the frequency model reports no error.
   */
  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  /**
   * resultLoadCase is found by ID, like gridOne, and the concrete binding never writes to it.
   */
  @NonNull
  public final TextView resultLoadCase;

  protected LoadCaseResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textOne, TextView textTwo, TextView textThree, TextView textFour,
      TextView textFive, GridLayout gridOne, GridLayout gridTwo, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve,
      TextView textThirteen, TextView textFourteen, TextView textFifteen, TextView resultLoadCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.gridOne = gridOne;
    this.gridTwo = gridTwo;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.resultLoadCase = resultLoadCase;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setViewModel(@Nullable ResultLoadCaseViewModel viewModel);

  @Nullable
  public ResultLoadCaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Returns the raw Boolean, which is null until setVisible has been called.
   */
  public Boolean getVisible() {
    return visible;
  }

  /**
   * Uses the app-wide default DataBindingComponent, so callers need not pass one.
   */
  @NonNull
  public static LoadCaseResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type. The layout must therefore be registered to a subclass of this
   * binding, or the cast throws ClassCastException.
   */
  @NonNull
  @Deprecated
  public static LoadCaseResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LoadCaseResultItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.load_case_result_item, root, attachToRoot, bindingComponent);
  }
}
