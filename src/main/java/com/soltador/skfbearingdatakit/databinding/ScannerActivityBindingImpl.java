/*
 * Concrete scanner-screen binding with no variables, so its pass only clears the dirty flag. The
 * constructor maps the root and scannerView into the bindings array and hands them to the base as
 * typed fields. It then tags the root with this binding and requests a first pass through
 * invalidateAll.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScannerActivityBindingImpl extends ScannerActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the scanner view is looked up by id, into slot 1; slot 0 is the root layout, hence the
     * array size 2 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.soltador.skfbearingdatakit.R.id.scannerView, 1);
    }

    public ScannerActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ScannerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts throw ClassCastException unless the layout's root is a ConstraintLayout and
        // the mapped id belongs to a CodeScannerView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.budiyev.android.codescanner.CodeScannerView) bindings[1]
            );
        // Only the root's tag is cleared; scannerView is found by id, not by tag.
        this.layout.setTag(null);
        setRootTag(root);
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
            // With no variables, 0x1 is the only flag; it keeps hasPendingBindings true until the
            // first pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable ids belong to this layout, so every setVariable call reports false and
        // stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields exist (count 0), so there is never a change to handle.
        return false ;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is what makes hasPendingBindings report false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing to bind, early exit
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
