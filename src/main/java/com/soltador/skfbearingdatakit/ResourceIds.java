package com.soltador.skfbearingdatakit;

/**
 * Array resources of the start screen: the bearing amounts, and the arrangements for each amount.
 */
public final class ResourceIds {
    public static final int SPINNER_AMOUNT = R.array.spinner_amount;
    public static final int ARRANGEMENT_2 = R.array.arrangement_2;
    public static final int ARRANGEMENT_3 = R.array.arrangement_3;
    public static final int ARRANGEMENT_4 = R.array.arrangement_4;
    public static final int ARRANGEMENT_5 = R.array.arrangement_5;
    public static final int ARRANGEMENT_6 = R.array.arrangement_6;

    private ResourceIds() {
    }
}
