/*
 * Lets an object report a text identifier for itself.
 */
package com.soltador.skfbearingdatakit.bearing;

public interface Identifiable {
    String getIdentifier();
}
