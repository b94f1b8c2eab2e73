package com.soltador.skfappkit;

/**
 * Layout resource ids of the app kit, readable without referring to R.
 */
public final class LayoutIds {
    public static final int ratingDialogLayout = R.layout.rating_dialog;
    public static final int legalLayout = R.layout.activity_legal;
    public static final int fragment_menu = R.layout.fragment_menu;
    public static final int item_menu = R.layout.item_menu;
    public static final int fragment_data_privacy = R.layout.fragment_data_privacy;
    public static final int fragment_legal = R.layout.fragment_legal;
    public static final int fragmentMarkdown = R.layout.fragment_markdown;
    public static final int loginLayout = R.layout.activity_azure_login;
    public static final int activityKeycloakLogin = R.layout.activity_keycloak_login;
    public static final int keycloakInAppLoginLayout = R.layout.keycloak_in_app_login;

    private LayoutIds() {
    }
}
