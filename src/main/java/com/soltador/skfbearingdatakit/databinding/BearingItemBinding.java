/*
 * Declares the data-binding contract for the bearing_item row layout. It holds the two views that
 * have ids and the four bound variables, and a generated subclass implements the setters that
 * record changes and schedule a rebind. The getters only return the values those setters last
 * stored.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.bearing.Bearing;

/**
 * Binding of bearing_item: one scanned bearing in the slot row. active opens its details,
 * highlighted marks the row, enabled is the slot's selection.
 */
public abstract class BearingItemBinding extends ViewDataBinding {
    @NonNull
    public final GridLayout gridLayout;
    @NonNull
    public final TextView titleText;

    /**
     * item and active are boxed and may be null. highlighted and enabled are primitives, so the
     * implementation's setVariable unboxes a null to false before storing them.
     */
    @Nullable
    protected Bearing item;
    @Nullable
    protected Boolean active;
    protected boolean highlighted;
    protected boolean enabled;

    protected BearingItemBinding(Object bindingComponent, View root, int localFieldCount,
            GridLayout gridLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.gridLayout = gridLayout;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable Bearing item);

    public abstract void setActive(@Nullable Boolean active);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setEnabled(boolean enabled);

    @Nullable
    public Bearing getItem() {
        return item;
    }

    @Nullable
    public Boolean getActive() {
        return active;
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @NonNull
    public static BearingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates bearing_item with the default binding component. attachToRoot decides whether
        // the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bearing_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
