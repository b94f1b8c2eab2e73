/*
 * Holds two fixed integer resource ids as public constants.
 */
package com.soltador.skfbearingdatakit;

public final class ThemeRes {
  public static final int firstId = 2131623936;

  public static final int secondId = 2131623940;
}
