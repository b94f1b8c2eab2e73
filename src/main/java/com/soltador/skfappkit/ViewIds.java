package com.soltador.skfappkit;

/**
 * View ids of the app kit, readable without referring to R.
 */
public final class ViewIds {
    public static final int oneStarButton = R.id.oneStarButton;
    public static final int threeStarButton = R.id.threeStarButton;
    public static final int fiveStarButton = R.id.fiveStarButton;
    public static final int declineRatingButton = R.id.declineRatingButton;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int menuList = R.id.menuList;
    public static final int textViewAppVersion = R.id.textViewAppVersion;
    public static final int textViewMenuTitle = R.id.textViewMenuTitle;
    public static final int webView = R.id.webView;
    public static final int noConnectionView = R.id.noConnectionView;
    public static final int markdownView = R.id.markdownView;

    private ViewIds() {
    }
}
