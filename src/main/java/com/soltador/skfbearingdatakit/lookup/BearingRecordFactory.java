/*
 * Declares a factory that builds a PrecisionClass from a designation string and its BasicSize.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.PrecisionClass;
import com.soltador.skfbearingdatakit.bearing.BasicSize;

public interface BearingRecordFactory {
    PrecisionClass create(String designation, BasicSize size);
}
