/*
 * An abstract base that hands the binding component, root view and local field count straight to
 * ViewDataBinding. It holds no views or variables of its own, so all binding logic lives in
 * subclasses.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layout bindings. It passes the root and local field count to ViewDataBinding unchanged.
 */
public abstract  class HelpFragmentBinding extends ViewDataBinding {

    /** This constructor is called by the generated subclasses. */
    protected HelpFragmentBinding(Object component, @NonNull View root,
                        int localFieldCount  ) {
        super(component, root, localFieldCount);
    }

}
