/*
 * Holds one int id per binding variable, numbered 1 to 10 in alphabetical order of the names.
 */
package com.soltador.skfbearingdatakit;

/**
 * Ids of the kit's data binding variables (the kit's BR). _all stays the constant 0: the bindings
 * use it as a case label.
 */
public final class BR {
    public static final int _all = 0;
    public static final int active = 1;
    public static final int count = 2;
    public static final int displayModel = 3;
    public static final int enabled = 4;
    public static final int highlighted = 5;
    public static final int item = 6;
    public static final int model = 7;
    public static final int primaryToggle = 8;
    public static final int secondaryToggle = 9;
    public static final int viewModel = 10;

    /**
     * The constructor is private, so the class is never instantiated and the ids are reached as
     * static constants.
     */
    private BR() {
    }
}
