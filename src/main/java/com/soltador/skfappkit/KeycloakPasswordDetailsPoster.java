/*
 * A Runnable holding one UserSession. Running it sets that session on the stored Keycloak's
 * account LiveData, and it does nothing when the Keycloak or the LiveData is missing.
 */
package com.soltador.skfappkit;

final class KeycloakPasswordDetailsPoster implements Runnable {
    final UserSession details;

    @Override
    public final void run() {
        // Same update as KeycloakDetailsPoster, posted after a username and password login.
        if (SecureAuthStore.INSTANCE.getKeycloak() != null) {
            // setValue is only legal on the main thread, so run must execute there.
            androidx.lifecycle.MutableLiveData<UserSession> liveData = SecureAuthStore.INSTANCE.getKeycloak().getAccountLiveData();
            if (liveData != null) {
                liveData.setValue(this.details);
            }
        }

    }

    KeycloakPasswordDetailsPoster(UserSession details) {
        this.details = details;
    }
}
