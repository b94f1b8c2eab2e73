/*
 * Maps the help menu's views into the base-class fields and tracks a single dirty flag. There are
 * no included layouts and no observed children, so mapBindings finds only the root and thirteen
 * views by id. executeBindings has nothing to update beyond clearing the flag, which makes
 * hasPendingBindings report true between invalidateAll and the next bind pass.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

public class HelpMenuBindingImpl extends HelpMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids fill slots 1 to 13 and slot 0 is the root, which makes the 14 given to mapBindings; the
    // ids buttonbearingMatch and buttonatskfcom fill slots 6 and 11 and are passed on as
    // buttonBearingMatch and buttonAtSkfCom.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtGeneral, 1);
    sViewsWithIds.put(R.id.buttonHowToScan, 2);
    sViewsWithIds.put(R.id.txtFunctions, 3);
    sViewsWithIds.put(R.id.buttonStartPage, 4);
    sViewsWithIds.put(R.id.buttonBearingInfo, 5);
    sViewsWithIds.put(R.id.buttonbearingMatch, 6);
    sViewsWithIds.put(R.id.buttonFrequency, 7);
    sViewsWithIds.put(R.id.txtContactAndLegal, 8);
    sViewsWithIds.put(R.id.buttonHelpAndPrivacy, 9);
    sViewsWithIds.put(R.id.txtExternal, 10);
    sViewsWithIds.put(R.id.buttonatskfcom, 11);
    sViewsWithIds.put(R.id.buttonAuthSkfProduct, 12);
    sViewsWithIds.put(R.id.buttonIcp, 13);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;
  public HelpMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private HelpMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed children, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (Button) bindings[12]
        , (Button) bindings[5]
        , (Button) bindings[7]
        , (Button) bindings[9]
        , (Button) bindings[2]
        , (Button) bindings[13]
        , (Button) bindings[4]
        , (Button) bindings[11]
        , (Button) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses.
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
    // Only clears the flag, because there are no variables and so no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
}
