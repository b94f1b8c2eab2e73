package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class AzureAdAuthRequestFactory implements AuthorizationService.TokenResponseCallback {
    private final AzureAD parentContext;

    /**
     * Receives the tokens of this AzureAD's refresh.
     */
    public AzureAdAuthRequestFactory(AzureAD parentContext) {
        this.parentContext = parentContext;
    }

    /**
     * The auth state records the result; tokens lead to Graph's me and the session, a failure
     * clears the session.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        if (parentContext.getAuthState() != null) {
            parentContext.getAuthState().update(response, ex);
        }
        if (response != null) {
            parentContext.fetchUserInfo(response);
        } else {
            parentContext.getUserInfoLiveData().setValue(null);
        }
    }
}
