/*
 * Binds the activity_calculation_results views and forwards rebinding to the included product item
 * layout. The constructor has the runtime walk the inflated tree into an 11-slot array, casts the
 * slots into the base-class fields, registers the included binding as a contained child and marks
 * itself dirty. A long of dirty bits, guarded by synchronizing on the instance, records pending
 * work: invalidateAll and the child's change notices set bits, and executeBindings clears them
 * before running the child. No variables are accepted, so the work of this binding is to keep the
 * child in step.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.supbdatamanager.R;
import com.soltador.skfbearingdatakit.ui.utils.BearingSpinner;

public class CalculationResultsBindingImpl extends CalculationResultsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The count 11 must match the one given to mapBindings; the include entry says the view in
    // slot 1 contains a product_item layout whose binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(1, 
            new String[] {"product_item"},
            new int[] {2},
            new int[] {R.layout.product_item});
    // Maps view ids to slots 3 to 10, for example R.id.freqSpinner to slot 10, which the
    // constructor casts to BearingSpinner; moving an id here means moving its cast as well.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.typeFreqLayout, 3);
    sViewsWithIds.put(R.id.productBearingTitleFreq, 4);
    sViewsWithIds.put(R.id.productImageLayout, 5);
    sViewsWithIds.put(R.id.productDesignationFreq, 6);
    sViewsWithIds.put(R.id.layoutDetails, 7);
    sViewsWithIds.put(R.id.load_case_result_list, 8);
    sViewsWithIds.put(R.id.save_report_button, 9);
    sViewsWithIds.put(R.id.freqSpinner, 10);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 with every bit set; the constructor's call to invalidateAll then replaces it with
   * 0x8.
   */
  private long mDirtyFlags = -1L;
  public CalculationResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CalculationResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed children; local field id 0 is the product item binding, as
    // onFieldChange expects.
    super(bindingComponent, root, 1
        , (BearingSpinner) bindings[10]
        , (GridLayout) bindings[1]
        , (LinearLayout) bindings[7]
        , (ProductItemBinding) bindings[2]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (Button) bindings[9]
        , (RelativeLayout) bindings[3]
        );
    this.typeFreqLayout.setTag(null);
    // Registers productItem as a contained child, so the rebinds it requests are routed through
    // this binding.
    setContainedBinding(productItem);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    productItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own flags are checked first under the lock, then the child's, so the binding reports pending
    // work until both are clear.
    if (productItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no layout variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProductItem((ProductItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProductItem(ProductItemBinding ProductItem, int fieldId) {
    // Only field id 0 from the child sets bit 0x1 and returns true to ask for a rebind; any other
    // id changes nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so a change reported while it executes sets a bit
      // again instead of being wiped.
      mDirtyFlags = 0x0L;
    }
    ViewDataBinding.executeBindingsOn(productItem);
  }
}
