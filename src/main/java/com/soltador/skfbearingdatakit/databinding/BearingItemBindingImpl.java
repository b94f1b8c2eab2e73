/*
 * Implements the bearing_item binding by tracking dirty bits. Each setter stores its value, sets
 * one bit under the object lock and requests a rebind. executeBindings later takes and clears the
 * bits and updates only the views whose bits are set. The bits are 0x1 item, 0x2 active, 0x4
 * highlighted, 0x8 enabled and 0x10 everything, so every mask in executeBindings pairs one
 * variable with 0x10. A new instance starts fully dirty, so its first pass binds every view.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soltador.skfbearingdatakit.BR;
import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.bearing.Bearing;

/**
 * bearing_item: titleText shows the designation (dimmed while the slot is not selected),
 * binding_2 the set serial number, binding_3 the standout, shown while active; a highlighted row
 * gets a tinted background.
 */
public class BearingItemBindingImpl extends BearingItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView serialText;
    @NonNull
    private final TextView detailText;

    private long mDirtyFlags = -1L;

    public BearingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the layout's view tags. The private constructor
        // reads slots 0 to 3 as the grid, the title, the serial and the detail views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BearingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.GridLayout) bindings[0], (TextView) bindings[1]);
        this.gridLayout.setTag(null);
        this.titleText.setTag(null);
        this.serialText = (TextView) bindings[2];
        this.serialText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any pending single-variable bits. This is harmless because 0x10
            // is part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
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
        if (BR.item == variableId) {
            setItem((Bearing) variable);
        } else if (BR.active == variableId) {
            setActive((Boolean) variable);
        } else if (BR.highlighted == variableId) {
            // safeUnbox maps a null Boolean to false, so passing null for highlighted or enabled
            // clears the flag instead of throwing.
            setHighlighted(safeUnbox((Boolean) variable));
        } else if (BR.enabled == variableId) {
            setEnabled(safeUnbox((Boolean) variable));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable Bearing item) {
        this.item = item;
        markDirty(0x1L, BR.item);
    }

    @Override
    public void setActive(@Nullable Boolean active) {
        this.active = active;
        markDirty(0x2L, BR.active);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        markDirty(0x4L, BR.highlighted);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        markDirty(0x8L, BR.enabled);
    }

    /**
     * Shared by all four setters. The bit is set before requestRebind, so the pass that gets
     * scheduled sees it.
     */
    private void markDirty(long flag, int variableId) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed fields exist and there
        // are no field changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Bearing item = this.item;
        // Looked up on every pass, even when only the highlight or the enabled state changed.
        String notAvailable = titleText.getResources().getString(R.string.not_available);
        // Example: setItem alone leaves the flags at 0x1. That matches 0x11 but none of the other
        // masks, so only the three texts change.
        if ((dirtyFlags & 0x11L) != 0L) {
            String designation = item != null ? item.getProductDesignation() : null;
            String serial = item != null && item.getManufacturingDetail() != null ? item.getManufacturingDetail().getSetSerialNumber() : null;
            // Each text falls back to the not-available string when the item, the detail it comes
            // from or the value itself is null.
            Float standOut = item != null && item.getMeasuringDetail() != null ? item.getMeasuringDetail().getStandOut() : null;
            TextViewBindingAdapter.setText(titleText, designation != null ? designation : notAvailable);
            TextViewBindingAdapter.setText(serialText, serial != null ? serial : notAvailable);
            TextViewBindingAdapter.setText(detailText, standOut != null
                    ? detailText.getResources().getString(R.string.standout_format, standOut) : notAvailable);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // A null active unboxes to false and hides the standout line.
            detailText.setVisibility(safeUnbox(active) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Colour 0 is fully transparent, so the tint is cleared when the row is not
            // highlighted.
            gridLayout.setBackgroundColor(highlighted ? gridLayout.getResources().getColor(R.color.colorHighlight, null) : 0);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            titleText.setAlpha(enabled ? 1.0F : 0.5F);
        }
    }
}
