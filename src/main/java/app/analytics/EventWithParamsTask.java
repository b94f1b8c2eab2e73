/*
 * Logs a Firebase Analytics event with a name and the given Bundle of parameters when
 * AnalyticsRunnable runs it on its background thread.
 */
package app.analytics;

import android.os.Bundle;

final class EventWithParamsTask implements AnalyticsRunnable.Task {
    final String name;
    final Bundle bundle;

    @Override
    public final void execute() {
        FirebaseTracker.getFirebaseAnalytics(FirebaseTracker.INSTANCE).logEvent(name, bundle);
    }

    EventWithParamsTask(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }
}
