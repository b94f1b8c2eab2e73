/*
 * Abstract base for the bearing result item binding: its constructor passes the binding component,
 * root view and local field count to ViewDataBinding, while subclasses locate and cast the icon,
 * title and value views.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for item bindings. The view arguments are accepted but no field keeps them.
 */
public abstract class ItemBearingResultBinding extends ViewDataBinding {

    protected ItemBearingResultBinding(
        Object _bindingComponent
        , View _root
        , int _localFieldCount
        , android.widget.ImageView ignoreIcon
        , android.widget.TextView ignoreTitleText
        , android.widget.TextView ignoreValueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
