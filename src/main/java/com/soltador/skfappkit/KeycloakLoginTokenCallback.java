/*
 * Handles the token response for a Keycloak authorization code. It finds the stored Keycloak and
 * records the outcome in its auth state. On success it loads the user info and closes the login
 * activity passed in.
 */
package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class KeycloakLoginTokenCallback implements AuthorizationService.TokenResponseCallback {
    private final KeycloakLoginActivity parentContext;

    /**
     * Receives the tokens for the code that the login screen's redirect brought back.
     */
    public KeycloakLoginTokenCallback(KeycloakLoginActivity parentContext) {
        this.parentContext = parentContext;
    }

    /**
     * The auth state records the result; tokens lead to the user info and the session, and the
     * login screen closes.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        Keycloak keycloak = SecureAuthStore.INSTANCE.getKeycloak();
        // With no stored Keycloak, nothing is recorded and the login screen is left open.
        if (keycloak == null) {
            return;
        }
        if (keycloak.getAuthState() != null) {
            keycloak.getAuthState().update(response, ex);
        }
        // A failed exchange arrives as a null response, so only the auth state sees ex, and the
        // activity is not finished.
        if (response != null) {
            keycloak.fetchUserInfo(response);
            parentContext.finish();
        }
    }
}
