package com.soltador.skfappkit;

public final class AzureLoginAuthRequestFactory implements net.openid.appauth.g_2.a {
    /**
     * The activity parameter goes unused, and no state is kept.
     */
    public AzureLoginAuthRequestFactory(AzureADLoginActivity parentContext) {
    }
}
