/*
 * Declares a lookup that maps a BasicSize and BearingArrangement pair to a StandoutTolerance
 * record.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BasicSize;
import com.soltador.skfbearingdatakit.bearing.BearingArrangement;
import com.soltador.skfbearingdatakit.bearing.StandoutTolerance;

public interface BearingRecordLookup {

    StandoutTolerance find(BasicSize size, BearingArrangement arrangement);
}
