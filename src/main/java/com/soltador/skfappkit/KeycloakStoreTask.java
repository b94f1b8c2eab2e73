/*
 * Background job that saves the Keycloak AuthState in the mode chosen by the current biometrics
 * setting, then schedules the next grant from the session's expiry time.
 */
package com.soltador.skfappkit;

import android.content.Context;

import net.openid.appauth.AuthState;

final class KeycloakStoreTask implements Runnable {
    final Context context;
    final AuthState authState;
    final UserSession details;

    @Override
    public final void run() {
        // The setting is read when the task runs, so it alone picks whether the BIOMETRIC or the
        // OPEN aliases receive the state.
        if (AppOptions.instance.isBiometricsRequired(this.context)) {
            (new AuthStateStore(AccountType.Keycloak)).writeBiometricAuthState(this.context, this.authState);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing keycloak account info WITH biometrics");
        } else {
            (new AuthStateStore(AccountType.Keycloak)).writeOpenAuthState(this.context, this.authState);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing keycloak account info WITHOUT biometrics");
        }

        // The grant is tagged AuthMode.Auth and scheduled even when the write failed, since write
        // errors are only logged. It is skipped when no Keycloak manager is registered.
        if (SecureAuthStore.INSTANCE.getKeycloak() != null) {
            SecureAuthStore.INSTANCE.getKeycloak().scheduleGrant(DateTimeUtilsKt.timeForRefresh(this.details.getExpiresOn()), AuthMode.Auth);
        }
    }

    KeycloakStoreTask(Context context, AuthState authState, UserSession details) {
        this.context = context;
        this.authState = authState;
        this.details = details;
    }
}
