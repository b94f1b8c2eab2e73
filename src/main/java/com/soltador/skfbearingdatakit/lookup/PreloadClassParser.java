/*
 * Declares parsing of a designation string into its BearingGroup value.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BearingGroup;

public interface PreloadClassParser {


    BearingGroup parse(String designation);
}
