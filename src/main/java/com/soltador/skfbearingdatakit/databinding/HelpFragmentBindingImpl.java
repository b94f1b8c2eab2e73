/*
 * A concrete binding for a layout that consists of a NestedScrollView root and nothing to bind.
 * The constructor maps the root from slot 0, clears its tag and calls invalidateAll to schedule a
 * pass. executeBindings then only resets the dirty flags, which makes hasPendingBindings false.
 * Every variable id is rejected and every field change is ignored.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose only view is a NestedScrollView root. The layout has no variables.
 */
public class HelpFragmentBindingImpl extends HelpFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * This is null because no view is looked up by id.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The root is kept only so its tag can be cleared after mapping.
     */
    private final NestedScrollView scrollView;

    /**
     * It starts at -1L, so hasPendingBindings is true before the first pass; invalidateAll then
     * narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public HelpFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root at index 0, found without an id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private HelpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed for changes.
        super(bindingComponent, root, 0
            );

        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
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
        // No variable id belongs to this layout, so none is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags ends the pending state set by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
