/*
 * Declares parsing of a designation string into its BearingArrangement value.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BearingArrangement;

public interface SeriesTypeParser {
    BearingArrangement parse(String designation);
}
