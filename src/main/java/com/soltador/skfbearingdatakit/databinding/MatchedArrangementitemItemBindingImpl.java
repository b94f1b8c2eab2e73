/*
 * Draws a BearingArrangementDirection into an ImageView through the setDirectionImageMatched
 * adapter, using a dirty-flag word to batch updates. setViewModel or invalidateAll sets a bit and
 * asks for a rebind. The scheduled pass, executeBindings, takes and clears the bits under the
 * object lock and calls the adapter if either bit is set. Every read and write of mDirtyFlags
 * holds that lock, so hasPendingBindings agrees with a pass in progress.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.BR;

/**
 * Binds a BearingArrangementDirection to the single ImageView that is the layout root; no ids are
 * mapped, so the bindings array holds only that root.
 */
public class MatchedArrangementitemItemBindingImpl extends MatchedArrangementitemItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView imageView;

    public MatchedArrangementitemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MatchedArrangementitemItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the model is a plain object, so changes inside it are not
        // tracked and only setViewModel triggers a redraw.
        super(bindingComponent, root, 0
        );
        this.imageView = (android.widget.ImageView) bindings[0];
        // The ImageView is also the root, so its layout tag is cleared before setRootTag puts this
        // binding on it.
        this.imageView.setTag(null);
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
            // 0x2 is the full-rebind flag; executeBindings tests 0x3, so the image is redrawn even
            // when no model was ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A null variable passes the cast and clears the model; a value of another type throws
            // ClassCastException.
            setViewModel((com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: no observable fields are registered, so there is nothing here to react to.
        return false ;
    }

    @Override
    public void setViewModel(com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR in the model flag so other pending bits survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock; a setter running during the pass marks the flag again
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection viewModel = this.viewModel;
        // Example: after the first pass, setViewModel sets 0x1; 0x1 & 0x3 is nonzero, so the
        // adapter runs, and it runs even when the model set is null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.soltador.skfbearingdatakit.ui.utils.adapter.BearingBindingsKt.setDirectionImageMatched(this.imageView, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
