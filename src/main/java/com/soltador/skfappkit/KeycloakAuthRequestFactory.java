package com.soltador.skfappkit;

public final class KeycloakAuthRequestFactory implements net.openid.appauth.g_2.a {
    /**
     * The activity argument is not stored, and instances hold no state.
     */
    public KeycloakAuthRequestFactory(KeycloakLoginActivity parentContext) {
    }
}
