/*
 * Background job that saves a password-grant TokenResponse through TokenStorage, then schedules
 * the next grant from the session's expiry time.
 */
package com.soltador.skfappkit;

import android.content.Context;

import net.openid.appauth.TokenResponse;

final class KeycloakPasswordStoreTask implements Runnable {
    final Context context;
    final TokenResponse resp;
    final UserSession details;

    @Override
    public final void run() {
        // The biometrics setting at run time picks between the biometric and the open token store.
        if (AppOptions.instance.isBiometricsRequired(this.context)) {
            (new TokenStorage()).storeBiometricToken(this.context, this.resp);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing keycloak User/Password account info WITH biometrics");
        } else {
            (new TokenStorage()).storeOpenToken(this.context, this.resp);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing keycloak User/Password account info WITHOUT biometrics");
        }

        // The grant is tagged AuthMode.UserPassword, unlike the AuthMode.Auth used by
        // KeycloakStoreTask. It is skipped when no Keycloak manager is registered, and it is
        // scheduled even if storing failed.
        if (SecureAuthStore.INSTANCE.getKeycloak() != null) {
            SecureAuthStore.INSTANCE.getKeycloak().scheduleGrant(DateTimeUtilsKt.timeForRefresh(this.details.getExpiresOn()), AuthMode.UserPassword);
        }
    }

    KeycloakPasswordStoreTask(Context context, TokenResponse resp, UserSession details) {
        this.context = context;
        this.resp = resp;
        this.details = details;
    }
}
