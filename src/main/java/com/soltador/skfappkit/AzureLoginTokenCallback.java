/*
 * Handles the token response for an Azure AD authorization code. It looks up the stored AzureAD
 * and records the result in its auth state. On success it fetches the user and closes the login
 * activity it was built with.
 */
package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class AzureLoginTokenCallback implements AuthorizationService.TokenResponseCallback {
    private final AzureADLoginActivity parentContext;

    /**
     * Receives the tokens for the code that the login screen's redirect brought back.
     */
    public AzureLoginTokenCallback(AzureADLoginActivity parentContext) {
        this.parentContext = parentContext;
    }

    /**
     * The auth state records the result; tokens lead to Graph's me and the session, and the login
     * screen closes.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        AzureAD azureAd = SecureAuthStore.INSTANCE.getAzureAd();
        // Without a stored AzureAD, nothing is recorded and the login screen stays open.
        if (azureAd == null) {
            return;
        }
        if (azureAd.getAuthState() != null) {
            azureAd.getAuthState().update(response, ex);
        }
        // On failure the response is null, so only the auth state sees ex, and the screen is not
        // finished.
        if (response != null) {
            azureAd.fetchUserInfo(response);
            parentContext.finish();
        }
    }
}
