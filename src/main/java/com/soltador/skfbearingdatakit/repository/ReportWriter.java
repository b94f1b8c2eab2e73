package com.soltador.skfbearingdatakit.repository;

import com.soltador.skfbearingdatakit.bearing.Bearing;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-style methods whose results arrive through the continuation. BearingArrangement here
 * is the ui models type, not the bearing package enum.
 */
public interface ReportWriter {
    Object writeReport(List<Bearing> bearings, BearingArrangement bearingArrangement, boolean withTwoDP, Continuation<? super String> continuation);

    Object saveToFile(String content, File destinationFile, Continuation<? super File> continuation);
}
