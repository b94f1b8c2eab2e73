/*
 * Concrete binding for the load-case list that drives one thing: the content layout's visibility
 * from the nullable visible flag. setVisible, or setVariable with the visible id, stores the flag
 * and sets dirty bit 0x1; invalidateAll sets bit 0x2, and both request a rebind. executeBindings
 * then takes and clears the flags under the lock and, when either bit is set, shows or hides the
 * content. Reads and writes of the flags in these methods sit inside synchronized blocks, so
 * setters and the binding pass don't race.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.supbdatamanager.BR;
import com.soltador.supbdatamanager.R;

public class LoadCaseListBinding extends AbstractLoadCaseListBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 4 come from these ids; slots 0 and 1, the root and content layouts, are read by the
   * casts below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.load_case_list_view, 2);
    sViewsWithIds.put(R.id.plusButtonLoadCase, 3);
    sViewsWithIds.put(R.id.add_load_case_text, 4);
  }
  @NonNull
  private final LinearLayout loadCaseContent;

  public LoadCaseListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private LoadCaseListBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    // loadCaseRoot was set by the base constructor from slot 0, so its tag can only be cleared
    // after the super call.
    this.loadCaseRoot.setTag(null);
    this.loadCaseContent = (android.widget.LinearLayout) bindings[1];
    this.loadCaseContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized(this) {
        // OR keeps bit 0x2 if a full rebind is already pending.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.visible == variableId) {
      // A non-Boolean value would fail this cast; null passes and later counts as false.
      setVisible((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Boolean visible = this.visible;
    boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
    int androidxDatabindingViewDataBindingSafeUnboxVisibleViewVISIBLEViewGONE = 0;

    // Mask 0x3 covers a changed flag and a full invalidation; e.g. after setVisible(null) the
    // flags are 0x1, safeUnbox gives false and the content becomes GONE.
    if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read androidxDatabindingViewDataBindingSafeUnboxVisible ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVisibleViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxVisible) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Skipped when neither bit is set, so an empty pass leaves the view's visibility as it is.
        this.loadCaseContent.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisibleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
