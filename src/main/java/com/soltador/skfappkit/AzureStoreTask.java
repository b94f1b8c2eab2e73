/*
 * Background job that saves the Azure AuthState in the mode chosen by the current biometrics
 * setting, then schedules the next token refresh.
 */
package com.soltador.skfappkit;

import android.content.Context;

import net.openid.appauth.AuthState;

final class AzureStoreTask implements Runnable {
    final Context context;
    final AuthState authState;
    final UserSession details;

    @Override
    public final void run() {
        // The setting is read when the task runs, so it alone picks whether the BIOMETRIC or the
        // OPEN aliases receive the state.
        if (AppOptions.instance.isBiometricsRequired(this.context)) {
            (new AuthStateStore(AccountType.Azure)).writeBiometricAuthState(this.context, this.authState);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing azure account info WITH biometrics");
        } else {
            (new AuthStateStore(AccountType.Azure)).writeOpenAuthState(this.context, this.authState);
            DebugLog.Companion.log(SecureAuthStore.getLogTag(SecureAuthStore.INSTANCE), "storing azure account info WITHOUT biometrics");
        }

        // The refresh is scheduled from the session expiry even when the write failed, since write
        // errors are only logged; it is skipped when no AzureAD manager is registered.
        if (SecureAuthStore.INSTANCE.getAzureAd() != null) {
            SecureAuthStore.INSTANCE.getAzureAd().scheduleRefresh(DateTimeUtilsKt.timeForRefresh(this.details.getExpiresOn()));
        }
    }

    AzureStoreTask(Context context, AuthState authState, UserSession details) {
        this.context = context;
        this.authState = authState;
        this.details = details;
    }
}
