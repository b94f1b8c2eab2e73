/*
 * Records a text message in Firebase Crashlytics by wrapping it in a new Exception, since
 * recordException takes a throwable.
 */
package app.analytics;

final class RecordMessageTask implements AnalyticsRunnable.Task {
    final String message;

    @Override
    public final void execute() {
        FirebaseTracker.getFirebaseCrashlytics(FirebaseTracker.INSTANCE).recordException(new Exception(message));
    }

    RecordMessageTask(String message) {
        this.message = message;
    }
}
