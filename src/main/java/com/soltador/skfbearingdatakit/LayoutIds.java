package com.soltador.skfbearingdatakit;

/**
 * Layout resource ids of the bearing kit, readable without referring to R.
 */
public final class LayoutIds {
    public static final int bearingSpinner = R.layout.bearing_spinner;
    public static final int toggle = R.layout.bearing_message_item;
    public static final int text = R.layout.select_amount_item;
    public static final int toolbar = R.layout.matched_arrangementitem_item;
    public static final int list = R.layout.select_arrangement_item;
    public static final int scanner = R.layout.scanner_activity;
    public static final int model = R.layout.select_arrangementitem_item;
    public static final int bearingItem = R.layout.bearing_item;
    public static final int bearingMatchedItem = R.layout.bearing_matched_item;

    private LayoutIds() {
    }
}
