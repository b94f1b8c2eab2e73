/*
 * Starts FirebaseTracker on the test application and makes each kind of call once. It then polls
 * Robolectric's log for the exact line each call leaves under the FirebaseAnalytics or
 * FirebaseCrashlytics tag. It also checks that trackFirstLaunch logs only once: it waits for the
 * stored flag, calls again with another name and finds no line for it.
 */
package app.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** FirebaseTracker: screen views, events, messages and exceptions reach Firebase once it has started. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {

    @Test
    public void callsReachFirebaseAndEventNamesLoseTheirSpaces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // initialize comes first, because the calls after it are expected to reach Firebase.
        FirebaseTracker.INSTANCE.initialize(app);
        FirebaseTracker.INSTANCE.logScreenView("HelpMenuActivity", "HelpMenuActivity.class");
        Bundle params = new Bundle();
        params.putString("URL", "http://host/product");
        FirebaseTracker.INSTANCE.logEventWithParams("Response time", params);
        FirebaseTracker.INSTANCE.logEvent("Scan - data found");
        FirebaseTracker.INSTANCE.recordMessage("lookup failed");
        FirebaseTracker.INSTANCE.recordException(new IllegalStateException("broken"));
        FirebaseTracker.INSTANCE.trackFirstLaunch(app, "first");
        // The match is exact, including parameter order and the underscores that replace spaces in
        // event names.
        await("FirebaseAnalytics", "event screen_view screen_class=HelpMenuActivity.class screen_name=HelpMenuActivity");
        await("FirebaseAnalytics", "event Response_time URL=http://host/product");
        await("FirebaseAnalytics", "event Scan_-_data_found");
        await("FirebaseAnalytics", "event first_launch name=first");
        // recordMessage shows up as a java.lang.Exception that carries the text.
        await("FirebaseCrashlytics", "exception java.lang.Exception: lookup failed");
        await("FirebaseCrashlytics", "exception java.lang.IllegalStateException: broken");

        // the first launch is tracked once per install (the flag is stored after the event)
        for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("TRACKED_FIRST_LAUNCH", false); i++) {
            // Polls the flag for up to about 2 s, 100 rounds of 20 ms, so that the second call
            // sees it.
            Thread.sleep(20);
        }
        // If the stored flag is honored, this call logs nothing.
        FirebaseTracker.INSTANCE.trackFirstLaunch(app, "second");
        // The absence of a line can't be polled for, so there is a fixed wait before the check.
        Thread.sleep(300);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The failure message is the offending log line itself.
            assertTrue(item.msg, !item.msg.contains("name=second"));
        }
    }

    /** Each call runs on a thread of its own: waits for the stand-in's log line. */
    private static void await(String tag, String line) throws InterruptedException {
        // Up to 100 rounds 20 ms apart, which gives each line about 2 s to appear.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.equals(line)) return;
            }
            Thread.sleep(20);
        }
        // On timeout, the error lists every line logged under the tag to help with diagnosis.
        throw new AssertionError("no \"" + line + "\" in " + ShadowLog.getLogsForTag(tag));
    }
}
