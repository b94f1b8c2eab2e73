/*
 * Lookup of a standout tolerance by type key and of a basic size by its key.
 */
package com.soltador.skfbearingdatakit.repository;

import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance;

public interface ToleranceDataSource {
    StandoutTolerance findStandoutTolerance(String typeKey);

    BasicSize findBasicSize(String basicSizeKey);
}
