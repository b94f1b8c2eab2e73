/*
 * Binds the unmatchable product layout, with its title, designation, heading, no-wifi image and
 * close button, and has no variables. The public constructor maps the views into a six-slot array.
 * The private one casts them into the superclass, keeps the root and marks the binding dirty. A
 * later executeBindings only clears the dirty flag.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

/**
 * The views are passed to the superclass, which keeps none of them, so this class holds only the
 * root layout.
 */
public class UnmatchableProductBindingImpl extends UnmatchableProductBinding {

  /**
   * Without includes, mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Values are slots in the bindings array. Slot 0 holds the root, so the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unmatchedProductBearingTitleFreq, 1);
    sViewsWithIds.put(R.id.unmatchedProductDesignationFreq, 2);
    sViewsWithIds.put(R.id.imageNoWifi, 3);
    sViewsWithIds.put(R.id.textUnsupportedHeading, 4);
    sViewsWithIds.put(R.id.buttonClose, 5);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so a pending bind is reported from construction onward.
   */
  private long mDirtyFlags = -1L;
  public UnmatchableProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 6 is the root plus five views with ids. It must be at least the highest slot
    // index plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UnmatchableProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no observed children, so onFieldChange never has anything to report.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // The superclass never receives bindings[0], so the root is kept here.
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's inflated tag once mapping is done.
    this.rootLayout.setTag(null);
    // Lets a later lookup of the root view's binding find this instance.
    setRootTag(root);
    // Kept last, because it may lead to executeBindings, which expects the views to be set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because this layout has no variables. Any nonzero value just means a
        // rebind is pending.
        mDirtyFlags = 0x1L;
    }
    // This schedules the rebind for a later frame and is called outside the lock so the lock is
    // not held meanwhile.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True for both the initial -1 and the 1 set by invalidateAll, and false only after
        // executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is reported as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound here. Clearing the flags is what makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0x0L;
    }
  }

}
