/*
 * Logs a screen_view Analytics event whose screen_name and screen_class parameters carry the given
 * values.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.ParametersBuilder;

final class ScreenViewTask implements AnalyticsRunnable.Task {
    final String screenName;
    final String screenClass;

    @Override
    public final void execute() {
        FirebaseAnalytics firebaseAnalytics = FirebaseTracker.getFirebaseAnalytics(FirebaseTracker.INSTANCE);
        // ParametersBuilder collects the key-value pairs and getBundle hands them to logEvent; a
        // null analytics instance throws here, and AnalyticsRunnable logs it.
        ParametersBuilder params = new ParametersBuilder();
        params.param("screen_name", screenName);
        params.param("screen_class", screenClass);
        firebaseAnalytics.logEvent("screen_view", params.getBundle());
    }

    ScreenViewTask(String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
