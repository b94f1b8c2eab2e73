/*
 * Holds a fixed array of three attribute ids and the index constants that address them.
 */
package com.soltador.skfbearingdatakit;

public final class StyleableAttrs {
  public static final int[] attributeIds = {
    2130969325,
    2130969326,
    2130969327
  };

  public static final int indexFirst = 0;

  public static final int indexSecond = 1;

  public static final int indexThird = 2;
}
