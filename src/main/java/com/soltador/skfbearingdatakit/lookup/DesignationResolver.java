/*
 * Declares how a designation string is resolved into its BasicSize.
 */
package com.soltador.skfbearingdatakit.lookup;

import com.soltador.skfbearingdatakit.bearing.BasicSize;

public interface DesignationResolver {

    BasicSize resolve(String designation);

}
