/*
 * Runs on the main looper to push a UserSession into the Keycloak account LiveData, because
 * setValue must run on the main thread. Does nothing when no manager or LiveData is set.
 */
package com.soltador.skfappkit;

final class KeycloakDetailsPoster implements Runnable {
    final UserSession details;

    @Override
    public final void run() {
        if(SecureAuthStore.INSTANCE.getKeycloak() != null) {
            androidx.lifecycle.MutableLiveData<UserSession> liveData = SecureAuthStore.INSTANCE.getKeycloak().getAccountLiveData();
            if(liveData != null) {
                liveData.setValue(this.details);
            }
        }

    }

    KeycloakDetailsPoster(UserSession details) {
        this.details = details;
    }
}
