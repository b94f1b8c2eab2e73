/*
 * A concrete binding for a layout whose only mapped view is the GridLayout root at slot 0. The
 * constructor maps that view, clears its tag and calls invalidateAll, which sets one dirty bit and
 * schedules a pass. executeBindings only clears that bit again. setVariable rejects every id and
 * onFieldChange ignores every change, because the layout has no variables or observed fields.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with only a root GridLayout and no variables, so binding just clears the
 * pending flag.
 */
public class HeaderBindingImpl extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * This is null because the single view is found through its layout tag, not by id.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final GridLayout gridRoot;

    /**
     * Stays -1 until the constructor's invalidateAll sets the single bit 0x1, which
     * executeBindings then clears.
     */
    private long mDirtyFlags = -1L;


    public HeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the bindings array size: only the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // It passes 0 local fields, so no observable is ever registered.
        super(bindingComponent, root, 0
            );

        this.gridRoot = (android.widget.GridLayout) bindings[0];
        this.gridRoot.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returning false reports every variable id as unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
