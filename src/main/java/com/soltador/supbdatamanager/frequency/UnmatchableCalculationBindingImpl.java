/*
 * Binds a layout with a title, a subtitle, a heading, a no-wifi image and a close button, and it
 * has no variables. The public constructor fills a six-slot array through mapBindings. The private
 * constructor casts the slots into the superclass and keeps the root itself. The binding starts
 * dirty, executeBindings clears the flag, and setVariable and onFieldChange turn everything down.
 */
package com.soltador.supbdatamanager.frequency;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.supbdatamanager.R;

/**
 * Binding with no variables. It only wires views, so its pending state is a single bit.
 */
public class UnmatchableCalculationBindingImpl extends UnmatchableCalculationBinding {

    /**
     * Without included layouts, no slot holds a nested binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes =
            null;

    private static final android.util.SparseIntArray viewIds =
            new android.util.SparseIntArray();
    static {
        // These ids map views to slots 1 to 5. Slot 0 is the root, giving the size of 6 used by
        // mapBindings.
        viewIds.put(R.id.unmatchedProductBearingTitleFreq, 1);
        viewIds.put(R.id.unmatchedProductDesignationFreq, 2);
        viewIds.put(R.id.imageNoWifi, 3);
        viewIds.put(R.id.textUnsupportedHeading, 4);
        viewIds.put(R.id.buttonClose, 5);
    }

    /**
     * bindings[0] is never passed to the superclass, so this class holds the root itself.
     */
    private final LinearLayout rootLayout;

    /**
     * At -1 every bit is set, so the binding counts as pending from the moment it is built.
     */
    private long dirtyFlags = -1L;

    public UnmatchableCalculationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 6 must exceed the highest slot index, which is 5, the close button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));

    }

    @Override
    protected void executeBindings() {
        // No view gets a value here, so clearing the flag is all that a bind means.
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether the initial -1 or the 1 set by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since there are no variables whose changes need telling apart.
            dirtyFlags = 1L;
        }
        // This asks for a rebind on a later frame and is called after the lock is released.
        requestRebind();
    }

    /**
     * bindings[4], the heading, goes to the superclass text parameter that is not stored. Slots 1
     * and 2 become the title and the subtitle.
     */
    private UnmatchableCalculationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot numbers in viewIds: 5 is the button, 3 the image, and 4, 1
        // and 2 the text views.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5] , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4] , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );

        // Read before setTag, because setTag acts on this field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on the root, so the view's binding can be found from the view later.
        setRootTag(root);

        // Leaves one dirty bit set, so hasPendingBindings reports true until the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports that no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change can mark the binding dirty.
        return false;
    }
}
