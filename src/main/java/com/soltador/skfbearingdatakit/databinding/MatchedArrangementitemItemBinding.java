/*
 * Base type for a binding that shows one BearingArrangementDirection: callers inflate it through
 * the static methods, hand it a model with setViewModel and read it back with getViewModel.
 * Inflation goes through ViewDataBinding.inflateInternal with the layout id. The concrete subclass
 * that comes back supplies setViewModel and the rebind logic.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;

/**
 * Abstract binding for the matched arrangement item layout. inflateInternal picks the concrete subclass.
 */
public abstract class MatchedArrangementitemItemBinding extends ViewDataBinding {

    public static MatchedArrangementitemItemBinding inflate(
        android.view.LayoutInflater _inflater
        ,
        android.view.ViewGroup _root
        ,
        boolean _attachToParent)
    {
        // Convenience path: uses the app-wide default binding component, so callers need not pass
        // one.
        return inflateWithComponent(_inflater, _root, _attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MatchedArrangementitemItemBinding inflateWithComponent(
        android.view.LayoutInflater _inflater
        ,
        android.view.ViewGroup _root
        ,
        boolean _attachToParent, Object _bindingComponent)
    {
        // The cast holds only while R.layout.matched_arrangementitem_item is bound to a MatchedArrangementitemItemBinding subclass.
        // Otherwise it throws ClassCastException.
        return (MatchedArrangementitemItemBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.matched_arrangementitem_item, _root, _attachToParent,
            _bindingComponent    );
    }

    /**
     * Assigned through setViewModel, even though its type is BearingArrangementDirection.
     */
    protected com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection viewModel;
    public abstract void setViewModel(com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection ViewModel);

    /**
     * Returns the field as soon as setViewModel stores it, which can be before the pending pass
     * has drawn it into the view.
     */
    public com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection getViewModel() {
        return viewModel;
    }

    protected MatchedArrangementitemItemBinding(
        Object _bindingComponent
        , View _root
        , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
