/*
 * Declares the binding for the bearing_message_item layout. It keeps three nullable variables in
 * protected fields, and subclasses implement the abstract setters to store a value and schedule a
 * rebind. Plain getters read the stored values back. The static inflate methods go through
 * ViewDataBinding.inflateInternal, which creates the binding registered for that layout; the
 * result is cast to this type.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingSlot;

/**
 * Binding for the toggle layout. Subclasses turn the two nullable toggles into the text that is
 * shown.
 */
public abstract  class BearingMessageItemBinding extends ViewDataBinding {

    /**
     * Only getDisplayModel reads this field. BearingMessageItemBindingImpl uses it in no view.
     */
    @Nullable
    protected BearingSlot displayModel;

    /**
     * A null value here is treated as false when the subclass binds.
     */
    @Nullable
    protected Boolean primaryToggle;

    @Nullable
    protected Boolean secondaryToggle;

    /** This constructor is called by the generated subclasses. */
    protected BearingMessageItemBinding(@NonNull Object bindingComponent, @NonNull View root,
                        int localFieldCount  , @NonNull GridLayout gridLayout) {
        // The gridLayout argument is accepted but not kept.
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static BearingMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null; the component parameter accepts that.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BearingMessageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails if the toggle layout is bound to a type other than BearingMessageItemBinding.
        return (BearingMessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bearing_message_item, root, attachToRoot, component);
    }

    /**
     * The setters are abstract so the subclass can mark its own dirty bits and request a rebind
     * after storing the value.
     */
    public abstract void setDisplayModel(@Nullable BearingSlot displayModel);

    public abstract void setPrimaryToggle(@Nullable Boolean primaryToggle);

    public abstract void setSecondaryToggle(@Nullable Boolean secondaryToggle);

    /**
     * The getters return the last stored value and start no binding pass.
     */
    @Nullable
    public BearingSlot getDisplayModel() {
        return displayModel;
    }

    @Nullable
    public Boolean getPrimaryToggle() {
        return primaryToggle;
    }

    @Nullable
    public Boolean getSecondaryToggle() {
        return secondaryToggle;
    }

}
