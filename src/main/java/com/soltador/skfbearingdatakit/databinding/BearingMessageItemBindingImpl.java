/*
 * Implements the message item binding. Each toggle setter stores its value, sets a dirty bit,
 * notifies property observers and requests a rebind. executeBindings later reads both fields and
 * writes one string resource into valueText. The secondary toggle is checked first, and only when
 * it is false or null does the primary toggle choose between two other strings. The setters and
 * the binding pass share the dirty flag word and touch it only under the object's lock.
 * setVariable sends the generic variable ids to the same setters.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingSlot;

/**
 * Shows one string on valueText, chosen from the two toggles.
 */
public class BearingMessageItemBindingImpl extends BearingMessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Every slot number here must stay below the array size 3 that the public constructor passes
     * to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The grid layout is found by id at slot 2. Slots 0 and 1 come from layout tags.
        viewsWithIds.put(R.id.gridLayout, 2);
    }

    private final LinearLayout container;

    /**
     * Slot 1 holds the only view whose content this binding changes.
     */
    private final TextView valueText;

    /**
     * Dirty bits are 0x2 primary, 0x4 secondary and 0x8 everything. Bits 0x10 to 0x80 record
     * branch choices during binding.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setPrimaryToggle(@Nullable Boolean primaryToggle) {
        // The value is stored before the flag is set, so the next executeBindings, which reads the
        // field after taking the flags, sees it.
        this.primaryToggle = primaryToggle;
        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.primaryToggle);
        // requestRebind schedules a pass rather than binding at once, so several setter calls in a
        // row are handled in one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setSecondaryToggle(@Nullable Boolean secondaryToggle) {
        this.secondaryToggle = secondaryToggle;
        synchronized (this) {

            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryToggle);
        super.requestRebind();
    }

    /**
     * The display model has no dirty bit and changes no view.
     */
    @Override
    public void setDisplayModel(@Nullable BearingSlot displayModel) {
        this.displayModel = displayModel;
    }

    public BearingMessageItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slots 0 and 1 come from tagged views and slot 2 from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private BearingMessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields, so nothing is observed, and onFieldChange has no case to
        // handle.
        super(bindingComponent, root, 0
                , (android.widget.GridLayout) bindings[2]
                );

        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);

        // This first pass gives valueText a text even if no setter is ever called; with both
        // toggles null, that text is slot_empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 replaces the initial -1L. 0x8 lies in mask 0xe, so the text is
            // recomputed.
            mDirtyFlags = 0x8L;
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
        // If the value has the wrong type for its id, the cast throws ClassCastException. A
        // display model id still returns true even though no view changes.
        if (BR.displayModel == variableId) {
            setDisplayModel((BearingSlot) variable);
        } else if (BR.primaryToggle == variableId) {
            setPrimaryToggle((Boolean) variable);
        } else if (BR.secondaryToggle == variableId) {
            setSecondaryToggle((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // The secondary toggle's text wins; otherwise the primary toggle picks between on and off.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means bits set by a setter during this pass
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean primaryToggle = this.primaryToggle;
        java.lang.Boolean secondaryToggle = this.secondaryToggle;
        // 0xe covers primary, secondary and invalidateAll. The display model has no bit, so it
        // never causes a text update.
        long textDirtyFlags = dirtyFlags & 0xeL;
        int ratioTextTextValueTextTextOnOffOnOffOn = 0;
        boolean secondaryToggleJavaLangObjectNull;
        if (textDirtyFlags != 0L) {
            // A null secondary toggle unboxes to false.
            secondaryToggleJavaLangObjectNull = ViewDataBinding.safeUnbox(secondaryToggle);
            if (textDirtyFlags != 0L) {
                if (secondaryToggleJavaLangObjectNull) {
                    // Branch bits go only into the local copy, never into mDirtyFlags, so they
                    // last for this pass alone.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            secondaryToggleJavaLangObjectNull = false;
        }
        // The primary toggle is read only when the secondary is false (bit 0x10). When the
        // secondary is true, the primary is not consulted.
        long primaryDirtyFlags = dirtyFlags & 0x10L;
        boolean primaryToggleJavaLangObjectNull;
        if (primaryDirtyFlags != 0L) {
            primaryToggleJavaLangObjectNull = ViewDataBinding.safeUnbox(primaryToggle);
            if (primaryDirtyFlags != 0L) {
                if (primaryToggleJavaLangObjectNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            primaryToggleJavaLangObjectNull = false;
        }
        // Resource ids stay 0 on branches not taken. The branch that is chosen always has its id
        // set, so 0 never reaches setText.
        int secondaryText = (dirtyFlags & 0x20L) != 0L ? R.string.slot_offline : 0;
        int primaryText = (dirtyFlags & 0x40L) != 0L ? R.string.slot_empty : 0;
        int primaryOnText = (0x80L & dirtyFlags) != 0L ? R.string.slot_scan_next : 0;
        // For example, with secondary null and primary true, 0x10 and then 0x80 are set, so
        // primaryText becomes slot_scan_next and is shown. Secondary false with primary null sets
        // 0x40 and shows slot_empty.
        if ((0x10L & dirtyFlags) != 0L) {
            if (primaryToggleJavaLangObjectNull) {
                primaryText = primaryOnText;
            }
        } else {
            primaryText = 0;
        }
        long setTextDirtyFlags = dirtyFlags & 0xeL;
        if (setTextDirtyFlags != 0L) {
            // If both toggles are null, the text is textOff. If the secondary is true, the text is
            // textSecondaryOn whatever the primary is.
            ratioTextTextValueTextTextOnOffOnOffOn = secondaryToggleJavaLangObjectNull ? secondaryText : primaryText;
        }
        if (setTextDirtyFlags != 0L) {
            // setText(int) takes a string resource id.
            this.valueText.setText(ratioTextTextValueTextTextOnOffOnOffOn);
        }
    }
}
