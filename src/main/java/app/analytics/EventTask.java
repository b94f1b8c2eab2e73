/*
 * Logs a Firebase Analytics event with the given name and no parameters, on the background thread.
 */
package app.analytics;

final class EventTask implements AnalyticsRunnable.Task {
    final String name;

    @Override
    public final void execute() {
        FirebaseTracker.getFirebaseAnalytics(FirebaseTracker.INSTANCE).logEvent(name, null);
    }

    EventTask(String name) {
        this.name = name;
    }
}
