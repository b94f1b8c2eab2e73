/*
 * An abstract base that forwards the binding component, root view and local field count to
 * ViewDataBinding. It declares no views or variables, so subclasses supply all binding behaviour.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for result bindings. It passes the root and local field count through and adds nothing
 * else.
 */
public abstract  class HeaderBinding extends ViewDataBinding {

    /** This constructor is called by the generated subclasses. */
    protected HeaderBinding(Object component, @NonNull View root,
                        int localFieldCount  ) {
        super(component, root, localFieldCount);
    }

}
