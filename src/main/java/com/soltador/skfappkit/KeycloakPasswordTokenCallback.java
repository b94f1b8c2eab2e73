/*
 * Handles token responses for the Keycloak it holds. A successful response goes to
 * fetchUserInfoForPassword, and any other outcome sets null on the account LiveData.
 */
package com.soltador.skfappkit;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class KeycloakPasswordTokenCallback implements AuthorizationService.TokenResponseCallback {
   private final Keycloak keycloak;

   /**
    * Receives the tokens of the password and refresh_token grants of this Keycloak.
    */
   public KeycloakPasswordTokenCallback(Keycloak keycloak) {
      this.keycloak = keycloak;
   }

   /**
    * Tokens lead to the user info and the session; a failure clears the session, which the in-app
    * login shows as failed.
    */
   @Override
   public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
      // The auth state is not updated here, and ex is never read: a null response is the only
      // failure signal.
      if (response != null) {
         keycloak.fetchUserInfoForPassword(response);
      } else {
         keycloak.getAccountLiveData().setValue(null);
      }
   }
}
