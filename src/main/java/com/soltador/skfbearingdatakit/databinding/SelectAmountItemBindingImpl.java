/*
 * Shows a BearingAmount in the TextView root through the setAmountText adapter. setModel stores
 * the model, marks flag 0x1, notifies property listeners and asks for a rebind; invalidateAll
 * marks flag 0x2 instead. The scheduled pass in executeBindings swaps the flags out under the lock
 * and calls the adapter once for any set bit. Several setModel calls before one pass therefore end
 * in a single update with the last model.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.BR;

public class SelectAmountItemBindingImpl extends SelectAmountItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public SelectAmountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, the TextView root; no ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SelectAmountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
        );
        // Clears the tag the layout gave the root view; setRootTag then tags it with this binding.
        this.textView.setTag(null);
        setRootTag(root);
        // Runs last, after the view field is set, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 forces setAmountText even while mModel is still null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.model == variableId) {
            // A null variable passes the cast and clears the model; another type throws
            // ClassCastException.
            setModel((com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The observable field count is 0, so there are no field changes to handle and the result
        // is always false.
        return false ;
    }

    @Override
    public void setModel(com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x1 marks the model; executeBindings acts on 0x1 or 0x2 alike.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding hear of the change now, before the pass updates the
        // TextView.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; a setModel during the pass sets the flag again
            // and triggers one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount model = mModel;
        // Example: the constructor leaves flags at 0x2, and 0x2 & 0x3 = 0x2, so the first pass
        // calls setAmountText with a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            com.soltador.skfbearingdatakit.ui.utils.adapter.BearingBindingsKt.setAmountText(this.textView, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
