/*
 * Completes a refresh of the held Keycloak's tokens. The auth state first records the response or
 * the error. Then a success reloads the user info, and a failure sets null on the account
 * LiveData.
 */
package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class KeycloakRefreshTokenCallback implements AuthorizationService.TokenResponseCallback {
    private final Keycloak keycloak;

    /**
     * Receives the tokens of this Keycloak's auth state refresh.
     */
    public KeycloakRefreshTokenCallback(Keycloak keycloak) {
        this.keycloak = keycloak;
    }

    /**
     * The auth state records the result; tokens lead to the user info and the session, a failure
     * clears the session.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        // Recording first means the auth state holds the new tokens, or the error, before
        // fetchUserInfo runs.
        if (keycloak.getAuthState() != null) {
            keycloak.getAuthState().update(response, ex);
        }
        if (response != null) {
            keycloak.fetchUserInfo(response);
        } else {
            keycloak.getAccountLiveData().setValue(null);
        }
    }
}
