package com.soltador.skfappkit;

public final class AzureAdAuthRequestFactory implements net.openid.appauth.g_2.a {
    /**
     * The given activity is ignored, and the instance keeps nothing.
     */
    public AzureAdAuthRequestFactory(AzureAD parentContext) {
    }
}
