/*
 * Runs each analytics task on a fresh thread and logs, rather than propagates, any exception the
 * task throws.
 */
package app.analytics;

import android.util.Log;

public class AnalyticsRunnable implements Runnable {

    private static final String TAG = AnalyticsRunnable.class.getSimpleName();

    private Task task;

    public static void start(Task task) {
        AnalyticsRunnable analyticsRunnable = new AnalyticsRunnable();
        analyticsRunnable.task = task;
        // Each call starts one new thread, and the task is set before start, so run sees it.
        new Thread(analyticsRunnable).start();
    }

    @Override
    public void run() {
        try {
            task.execute();
        } catch (Exception e) {
            Log.e(TAG, "AnalyticsRunnable.run(): " + e.getMessage());
        }
    }

    public interface Task {
        void execute();
    }

}
