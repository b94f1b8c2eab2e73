/*
 * Binds a BearingArrangement to the root LinearLayout through setDirectionLayout; the RecyclerView
 * is exposed but receives nothing here. The constructor maps two views, stores them, tags the root
 * and calls invalidateAll so a first pass runs. setModel and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings takes and clears the bits under the
 * same lock and calls the adapter if any were set.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.ui.utils.adapter.BearingBindingsKt;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

public class SelectArrangementItemBindingImpl extends SelectArrangementItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView goes to slot 1; slot 0 is the root LinearLayout.
        sViewsWithIds.put(com.soltador.skfbearingdatakit.R.id.recyclerView, 1);
    }

    public SelectArrangementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectArrangementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order: recyclerView from slot 1, linearLayout
        // from slot 0; swapping them breaks the casts.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags, and again after each
            // setModel.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind flag; makes the first pass call setDirectionLayout even with a null
            // model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.model == variableId) {
            // Null passes the cast and clears the model; another type throws ClassCastException.
            setModel((BearingArrangement) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields (count 0 passed to super), so changes inside the model are never
        // seen; only setModel redraws.
        return false ;
    }

    @Override
    public void setModel(BearingArrangement Model) {
        this.mModel = Model;
        synchronized(this) {
            // Model-changed flag, OR-ed so other pending bits survive.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding are told at once, before the layout is redrawn.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Example: two setModel calls before one pass leave 0x1 set once, so the adapter runs
            // once, with the second model.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BearingArrangement model = mModel;
        // Only the LinearLayout receives the model; either flag bit triggers the call.
        if ((dirtyFlags & 0x3L) != 0) {
            BearingBindingsKt.setDirectionLayout(this.linearLayout, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
