/*
 * Holds the views of the unsupported-bearing screen and has nothing to bind. The constructor maps
 * the root into slot 0, and the message text and proceed button into slots 1 and 2 by id. It
 * stores them as final fields, tags the root and runs invalidateAll. The pass only clears the
 * flag, after which hasPendingBindings reports false.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;

/**
 * Binding of unsupported_bearing_fragment: a message and a button, without variables.
 */
public class UnsupportedBearingFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.proceedButton, 2);
    }

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button proceedButton;
    private long mDirtyFlags = -1L;

    public UnsupportedBearingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the highest id slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UnsupportedBearingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Only the root's tag is cleared; these two views are matched by id.
        this.messageText = (TextView) bindings[1];
        this.proceedButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag keeps hasPendingBindings true until the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
