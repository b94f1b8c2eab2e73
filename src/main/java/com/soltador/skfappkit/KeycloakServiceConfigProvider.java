package com.soltador.skfappkit;

public final class KeycloakServiceConfigProvider implements net.openid.appauth.g_2.a {

   /**
    * The Keycloak argument is not stored, and this class keeps no state.
    */
   public KeycloakServiceConfigProvider(Keycloak keycloak) {
   }
}
