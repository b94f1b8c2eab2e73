/*
 * Implements both the activity lifecycle and the component callback interfaces with empty bodies.
 * One registered instance therefore answers every event from creation to destruction, as well as
 * configuration changes and low memory, and it keeps no state and does no work.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Registered by FirebaseTracker for activity and component callbacks once Firebase has started.
 * Screen views are logged by the screens themselves, so these callbacks record nothing.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Nothing here depends on the configuration, so a rotation or a locale change needs no
     * handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
