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
    public static final int loginButton = R.id.loginButton;
    public static final int cancelButton = R.id.cancelButton;
    public static final int guestButton = R.id.guestButton;
    public static final int buttonKeycloakLogin = R.id.buttonKeycloakLogin;
    public static final int textViewKeycloakCancel = R.id.textViewKeycloakCancel;
    public static final int buttonKeycloakGuest = R.id.buttonKeycloakGuest;
    public static final int errorTextView = R.id.errorTextView;
    public static final int inAppEmailField = R.id.inAppEmailField;
    public static final int inAppPasswordField = R.id.inAppPasswordField;
    public static final int closeButton = R.id.closeButton;
    public static final int supportButton = R.id.supportButton;
    public static final int headerText = R.id.headerText;

    private ViewIds() {
    }
}
