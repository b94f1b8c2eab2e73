/*
 * Sends the stored exception to Firebase Crashlytics via recordException when AnalyticsRunnable
 * runs it on its background thread.
 */
package app.analytics;

final class RecordExceptionTask implements AnalyticsRunnable.Task {
    final Exception exception;

    @Override
    public final void execute() {
        FirebaseTracker.getFirebaseCrashlytics(FirebaseTracker.INSTANCE).recordException(exception);
    }

    RecordExceptionTask(Exception exception) {
        this.exception = exception;
    }
}
