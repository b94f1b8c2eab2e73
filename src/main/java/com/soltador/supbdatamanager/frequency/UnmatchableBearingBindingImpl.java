/*
 * Binds a layout that has a no-wifi image, an unsupported heading and a close button, and it has
 * no variables. The public constructor maps the views into a four-slot array. The private
 * constructor casts those slots into the superclass, records itself on the root view and marks
 * itself dirty. executeBindings then only clears that mark.
 */
package com.soltador.supbdatamanager.frequency;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

/**
 * Binding with no variables. It only maps its layout's views, so executeBindings has nothing to do
 * except clear the flags.
 */
public class UnmatchableBearingBindingImpl extends UnmatchableBearingBinding {

    /**
     * With no included layouts, mapBindings builds no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            null;

    private static final SparseIntArray viewIds =
            new SparseIntArray();
    static {
        // Slots 1 to 3 come from these ids and slot 0 is the root layout, which gives the array
        // size of 4 passed to mapBindings.
        viewIds.put(R.id.imageNoWifi, 1);
        viewIds.put(R.id.textUnsupportedHeading, 2);
        viewIds.put(R.id.buttonClose, 3);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is already true before the
     * constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public UnmatchableBearingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the slot array that the
        // private constructor casts entry by entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));

    }

    @Override
    protected void executeBindings() {
        // The lock keeps this reset from interleaving with invalidateAll on another thread, so a
        // fresh invalidation is not lost mid-write.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks a pending bind, and executeBindings resets it to 0.
            dirtyFlags = 1L;
        }
        // This runs outside the lock and only schedules executeBindings for a later frame.
        requestRebind();
    }

    /**
     * The slot order must match the superclass parameters: button, image, root, title.
     */
    private UnmatchableBearingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3] , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                );

        // The mapping is done, so the tag the inflated root carried is no longer needed.
        this.rootLayout.setTag(null);

        // Records this binding on the root view, so a later lookup of that view's binding returns
        // this instance.
        setRootTag(root);

        // This comes last, after every view and tag is in place, because it can lead to
        // executeBindings running.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change can ask for a rebind.
        return false;
    }
}
