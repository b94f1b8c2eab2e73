/*
 * Supplies MainBearingDataViewModel instances that share the resources, bearing service, chosen
 * arrangement, tolerance store and report writer passed in. The factory holds these references for
 * its lifetime and hands the same ones to each view model it creates.
 */
package com.soltador.skfbearingdatakit.ui.main;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltador.skfbearingdatakit.domain.service.BearingService;
import com.soltador.skfbearingdatakit.repository.AbsoluteToleranceStore;
import com.soltador.skfbearingdatakit.repository.ReportWriter;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

public final class MainViewModelFactory implements ViewModelProvider.Factory {
    private final BearingArrangement arrangement;
    private final BearingService bearingService;
    private final Resources resources;
    private final ReportWriter reportRepository;
    private final AbsoluteToleranceStore toleranceSetting;

    /**
     * All five dependencies are held as given and reused on every create call.
     */
    public MainViewModelFactory(Resources resources, BearingService bearingService, BearingArrangement arrangement, AbsoluteToleranceStore toleranceSetting, ReportWriter reportRepository) {
        this.resources = resources;
        this.bearingService = bearingService;
        this.arrangement = arrangement;
        this.toleranceSetting = toleranceSetting;
        this.reportRepository = reportRepository;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(MainBearingDataViewModel.class)) {
            // The view model takes the arrangement before the bearing service, the reverse of this
            // factory's constructor, so the order matters when editing either signature.
            return (T) new MainBearingDataViewModel(this.resources, this.arrangement, this.bearingService, this.toleranceSetting, this.reportRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
