/*
 * Draws the stored BearingArrangementDirection into the ImageView root with
 * setDirectionImageSelected. setModel and invalidateAll set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings swaps the bits out under that lock and calls the
 * adapter when a bit is set and a model exists.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.ui.utils.adapter.BearingBindingsKt;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection;

/**
 * The ImageView root shows the model's arrow in its selection style.
 */
public class SelectArrangementitemItemBindingImpl extends SelectArrangementitemItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView imageView;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the full-rebind
     * flag 0x2.
     */
    private long mDirtyFlags = -1L;

    public SelectArrangementitemItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SelectArrangementitemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[0];
        // The root and the ImageView are the same view: its layout tag is cleared, then setRootTag
        // tags it with this binding.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.model == variableId) {
            // Null passes the cast; another type throws ClassCastException.
            setModel((BearingArrangementDirection) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable BearingArrangementDirection model) {
        this.mModel = model;
        synchronized (this) {
            // Model flag, OR-ed so a pending full-rebind bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so the result is false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared even when the model is null and drawing is skipped, so nothing
            // redraws until setModel runs again.
            mDirtyFlags = 0L;
        }
        // Only once a model is set: the binding adapter takes a non-null item.
        if ((dirtyFlags & 0x3L) != 0L && mModel != null) {
            BearingBindingsKt.setDirectionImageSelected(this.imageView, mModel);
        }
    }
}
