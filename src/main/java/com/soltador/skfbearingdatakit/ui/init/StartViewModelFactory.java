/*
 * Supplies StartViewModel instances built with the given Resources, so the view model can read its
 * array resources.
 */
package com.soltador.skfbearingdatakit.ui.init;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class StartViewModelFactory implements ViewModelProvider.Factory {
    private final Resources resources;

    public StartViewModelFactory(Resources resources) {
        this.resources = resources;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any other requested class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(StartViewModel.class)) {
            return (T) new StartViewModel(this.resources);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
