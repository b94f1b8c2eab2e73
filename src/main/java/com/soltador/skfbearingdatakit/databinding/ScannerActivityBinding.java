/*
 * Gives typed access to the scanner screen's views after inflation. The static inflate methods
 * build the layout through ViewDataBinding.inflateInternal and return it as this type. The root
 * and the scanner view are exposed as final fields, set once in the constructor.
 */
package com.soltador.skfbearingdatakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soltador.skfbearingdatakit.R;

/**
 * Layout holder for the scanner screen: the ConstraintLayout root and the CodeScannerView found by
 * id.
 */
public abstract class ScannerActivityBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.budiyev.android.codescanner.CodeScannerView scannerView;

    /**
     * Takes views the subclass has already found and cast; the base only stores them.
     */
    protected ScannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layout, com.budiyev.android.codescanner.CodeScannerView scannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.scannerView = scannerView;
    }

    /**
     * Delegates with the default binding component.
     */
    public static ScannerActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScannerActivityBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Null parent and attachToRoot false, so the returned root is detached and the caller must
        // add it to a hierarchy.
        return (com.soltador.skfbearingdatakit.databinding.ScannerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scanner_activity, null, false, component);
    }

}
