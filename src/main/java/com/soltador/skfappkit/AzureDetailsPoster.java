/*
 * Runs on the main looper to push a UserSession into the AzureAD user-info LiveData, because
 * setValue must run on the main thread. Does nothing when no manager or LiveData is set.
 */
package com.soltador.skfappkit;

final class AzureDetailsPoster implements Runnable {
    final UserSession details;

    @Override
    public final void run() {
        if (SecureAuthStore.INSTANCE.getAzureAd() != null) {
            androidx.lifecycle.MutableLiveData<UserSession> liveData = SecureAuthStore.INSTANCE.getAzureAd().getUserInfoLiveData();
            if (liveData != null) {
                liveData.setValue(this.details);
            }
        }

    }

    AzureDetailsPoster(UserSession details) {
        this.details = details;
    }
}
