/*
 * Gson type token that keeps the List-of-StandoutTolerance element type, so JSON arrays parse into
 * typed records.
 */
package com.soltador.skfbearingdatakit.repository;

import com.google.gson.reflect.TypeToken;
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance;

import java.util.List;

public final class StandoutToleranceListTypeToken extends TypeToken<List<? extends StandoutTolerance>> {
    StandoutToleranceListTypeToken() {
    }
}
