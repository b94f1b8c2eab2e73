/*
 * Logs a single first_launch event carrying the given name, then sets a preference flag so later
 * runs skip it.
 */
package app.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;

final class FirstLaunchTask implements AnalyticsRunnable.Task {
    final Context context;
    final String name;

    @Override
    public final void execute() {
        // Locking on the class makes the check, log and set steps atomic across task threads, so
        // two concurrent tasks cannot both see false and log twice.
        synchronized (FirstLaunchTask.class) {
            if (!FirebaseTracker.readFlag(FirebaseTracker.INSTANCE, context, "TRACKED_FIRST_LAUNCH")) {
                FirebaseAnalytics firebaseAnalytics = FirebaseTracker.getFirebaseAnalytics(FirebaseTracker.INSTANCE);
                ParametersBuilder params = new ParametersBuilder();
                params.param("name", name);
                firebaseAnalytics.logEvent("first_launch", params.getBundle());
                FirebaseTracker.writeFlag(FirebaseTracker.INSTANCE, context, "TRACKED_FIRST_LAUNCH", true);
            }
        }
    }

    FirstLaunchTask(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
