/*
 * Binds the frequency screen, which has three included child bindings: a product item, a ring
 * selection and a load case list. The constructor turns a 15-slot array from mapBindings into the
 * base-class fields, registers each child as contained and calls invalidateAll. Change notices
 * from the children set one dirty bit each under a lock on the instance. executeBindings clears
 * the bits and then runs each child's pending bindings in the order product item, ring, speed. The
 * binding holds no variables of its own, so its work is only to keep the children in step.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;
import com.soltador.skfbearingdatakit.ui.utils.BearingSpinner;

public class FrequencyBindingImpl extends ActivityFrequencyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The view in slot 1 holds the ring calculation and select speed layouts, bound into slots 4
    // and 5, and the view in slot 2 holds product_item in slot 3. The constructor casts slot 4 to
    // AbstractRingSelectionBinding and slot 5 to AbstractLoadCaseListBinding, so these indexes and
    // casts must change together.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, 
            new String[] {"layout_ring_calculation", "layout_select_speed"},
            new int[] {4, 5},
            new int[] {R.layout.layout_ring_calculation, R.layout.layout_select_speed});
    sIncludes.setIncludes(2, 
            new String[] {"product_item"},
            new int[] {3},
            new int[] {R.layout.product_item});
    // Views with ids fill slots 6 to 14, for example R.id.frequencyErrorText at 13, which is cast
    // to TextView; the count of 15 given to mapBindings covers slots 0 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.freqMainLayout, 6);
    sViewsWithIds.put(R.id.productBearingTitleFreq, 7);
    sViewsWithIds.put(R.id.productImageLayout, 8);
    sViewsWithIds.put(R.id.productDesignationFreq, 9);
    sViewsWithIds.put(R.id.frequencyButton, 10);
    sViewsWithIds.put(R.id.frequencyErrorLayout, 11);
    sViewsWithIds.put(R.id.frequencyErrorImage, 12);
    sViewsWithIds.put(R.id.frequencyErrorText, 13);
    sViewsWithIds.put(R.id.freqSpinner, 14);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Holds -1 until the constructor's invalidateAll sets 0x8; a later change from the ring child
   * ORs in 0x4, giving 0xC until the next executeBindings.
   */
  private long mDirtyFlags = -1L;
  public FrequencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FrequencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are three observed children. onFieldChange maps local ids 0, 1 and 2 to layoutProductItem,
    // layoutSpeed and layoutRing.
    super(bindingComponent, root, 3
        , (RelativeLayout) bindings[6]
        , (BearingSpinner) bindings[14]
        , (Button) bindings[10]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[2]
        , (ProductItemBinding) bindings[3]
        , (AbstractRingSelectionBinding) bindings[4]
        , (AbstractLoadCaseListBinding) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[8]
        , (RelativeLayout) bindings[1]
        );
    this.productRootLayout.setTag(null);
    // Each child is registered so that its own rebind requests go through this binding.
    setContainedBinding(layoutProductItem);
    setContainedBinding(layoutRing);
    setContainedBinding(layoutSpeed);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.freqLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits 0x1, 0x2 and 0x4 record changes to layoutProductItem, layoutSpeed and layoutRing;
        // invalidateAll sets 0x8.
        mDirtyFlags = 0x8L;
    }
    // All three children are invalidated too, so a full invalidate reaches every included layout
    // before the single rebind request.
    layoutProductItem.invalidateAll();
    layoutRing.invalidateAll();
    layoutSpeed.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Returns at the first source with pending work: own flags, then product item, ring and speed.
    if (layoutProductItem.hasPendingBindings()) {
        return true;
    }
    if (layoutRing.hasPendingBindings()) {
        return true;
    }
    if (layoutSpeed.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: layoutSpeed reports field 0, which arrives here as local id 1, and
    // onChangeSelectSpeed sets 0x2 and returns true; an unknown local id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeProductItem((ProductItemBinding) object, fieldId);
      case 1 :
        return onChangeSelectSpeed((AbstractLoadCaseListBinding) object, fieldId);
      case 2 :
        return onChangeRingCalculation((AbstractRingSelectionBinding) object, fieldId);
    }
    return false;
  }
  /**
   * The three handlers share one rule: only field id 0 sets their bit and returns true; other ids
   * leave the flags as they are and return false.
   */
  private boolean onChangeProductItem(ProductItemBinding ProductItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectSpeed(AbstractLoadCaseListBinding SelectSpeed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRingCalculation(AbstractRingSelectionBinding RingCalculation, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing before the children execute lets a notice raised during their execution set a
      // fresh bit rather than be lost.
      mDirtyFlags = 0x0L;
    }
    ViewDataBinding.executeBindingsOn(layoutProductItem);
    ViewDataBinding.executeBindingsOn(layoutRing);
    ViewDataBinding.executeBindingsOn(layoutSpeed);
  }
}
