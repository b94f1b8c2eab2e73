package com.soltador.skfappkit;

/**
 * View ids of the app kit, readable without referring to R.
 */
public final class ViewIds {
    public static final int oneStarButton = R.id.oneStarButton;
    public static final int threeStarButton = R.id.threeStarButton;
    public static final int fiveStarButton = R.id.fiveStarButton;
    public static final int declineRatingButton = R.id.declineRatingButton;

    private ViewIds() {
    }
}
