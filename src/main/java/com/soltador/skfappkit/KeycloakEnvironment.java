/*
 * Pairs each sign-in environment with an OpenID Connect endpoint base URL, which getUrl passes
 * through ApiConfig.signInUrl before returning it.
 */
package com.soltador.skfappkit;

import com.soltador.skfbearingdatakit.connectivity.ApiConfig;

public enum KeycloakEnvironment {
   TEST("https://sso-qa.vendor.example/auth/realms/main/protocol/openid-connect/"),
   PROD("https://sso.vendor.example/auth/realms/main/protocol/openid-connect/");

    private final String url;
   public final String getUrl() {
       return ApiConfig.INSTANCE.signInUrl(this.url);
   }

   KeycloakEnvironment(String url) {
      this.url = url;
   }


}
