package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.LayoutIds;

/**
 * Abstract binding for the toolbar layout. inflateInternal picks the concrete subclass.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public static ToolbarBinding inflate(
        android.view.LayoutInflater _inflater
        ,
        android.view.ViewGroup _root
        ,
        boolean _attachToParent)
    {
        return inflateWithComponent(_inflater, _root, _attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding inflateWithComponent(
        android.view.LayoutInflater _inflater
        ,
        android.view.ViewGroup _root
        ,
        boolean _attachToParent, Object _bindingComponent)
    {
        // The cast holds only while LayoutIds.toolbar is bound to a ToolbarBinding subclass.
        // Otherwise it throws ClassCastException.
        return (ToolbarBinding) ViewDataBinding.inflateInternal(_inflater, LayoutIds.toolbar, _root, _attachToParent,
            _bindingComponent    );
    }

    /**
     * Assigned through setViewModel, even though its type is BearingArrangementDirection.
     */
    protected com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection viewModel;
    public abstract void setViewModel(com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection ViewModel);

    public com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangementDirection getViewModel() {
        return viewModel;
    }

    protected ToolbarBinding(
        Object _bindingComponent
        , View _root
        , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
