/*
 * Completes a token refresh for the AzureAD it holds. The auth state records the response or the
 * error first. Then a success refreshes the user info, and a failure sets null on its LiveData.
 */
package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class AzureRefreshTokenCallback implements AuthorizationService.TokenResponseCallback {
    private final AzureAD azureAd;

    /**
     * Receives the tokens of this AzureAD's refresh.
     */
    public AzureRefreshTokenCallback(AzureAD azureAd) {
        this.azureAd = azureAd;
    }

    /**
     * The auth state records the result; tokens lead to Graph's me and the session, a failure
     * clears the session.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        // Updating first means the auth state already holds the new tokens, or the error, when
        // fetchUserInfo runs.
        if (azureAd.getAuthState() != null) {
            azureAd.getAuthState().update(response, ex);
        }
        if (response != null) {
            azureAd.fetchUserInfo(response);
        } else {
            // LiveData.setValue has to be called on the main thread, so this callback must be
            // delivered there.
            azureAd.getUserInfoLiveData().setValue(null);
        }
    }
}
