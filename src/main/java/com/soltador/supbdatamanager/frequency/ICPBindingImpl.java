/*
 * Maps the three text views of the activity_i_c_p layout into the base class and tracks one dirty
 * flag. With no includes, variables or observed children, each bind pass only clears that flag.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public class ICPBindingImpl extends ICPBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 3 and slot 0 is the root, giving the 4 passed to mapBindings; slot 3,
    // from R.id.texticpCode, becomes icpCode.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.texticpTitle, 1);
    sViewsWithIds.put(R.id.texticp, 2);
    sViewsWithIds.put(R.id.texticpCode, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;
  public ICPBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ICPBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor: slot 2 as texticp, slot 3 as icpCode, slot 1 as
    // texticpTitle.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // The layout root must be a LinearLayout; any other type fails this cast with
    // ClassCastException.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
}
