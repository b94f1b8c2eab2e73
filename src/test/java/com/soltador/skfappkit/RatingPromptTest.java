/*
 * Tests the launch counter that AnalyticsHelper keeps under the key "1.0" in the app's shared
 * preferences. launchAfter writes the count for the coming launch, runs initialize, idles the main
 * looper and returns the most recent dialog, or null if no dialog has been shown. The tests check
 * that the rating prompt appears only on the 10th and 20th launch, that either answer closes it
 * and logs a user_happiness event, and that the first launch logs version and first_launch events
 * instead. Analytics events are checked by polling the Robolectric log for the FirebaseAnalytics
 * tag.
 */
package com.soltador.skfappkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** AnalyticsHelper's launch counter: the rating prompt on the 10th, 20th... launch, and its answers. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    private final Activity activity = Robolectric.buildActivity(LegalActivity.class).setup().get();

    private Dialog launchAfter(int launches) {
        // The stored value is the number of the coming launch: launchAfter(9) writes 10,
        // initialize shows the prompt for it, and the counter is left at 11.
        activity.getSharedPreferences(activity.getString(R.string.preferences_name), Context.MODE_PRIVATE)
                .edit().putInt("1.0", launches + 1).commit();
        AnalyticsHelper.instance.initialize(activity.getApplication(), activity);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePromptComesOnTheTenthLaunchNotTheNinthAndAnAnswerClosesIt() throws Exception {
        // launchAfter(8) writes 9, which is not a multiple of ten, so no dialog has been shown yet
        // and getLatestDialog returns null.
        assertNull(launchAfter(8));
        Dialog dialog = launchAfter(9);
        assertTrue(dialog.isShowing());
        assertEquals(11, activity.getSharedPreferences(activity.getString(R.string.preferences_name),
                Context.MODE_PRIVATE).getInt("1.0", 0));
        dialog.findViewById(R.id.fiveStarButton).performClick();
        assertFalse(dialog.isShowing());
        awaitEvent("event user_happiness", "rating=5");

        // Writing 20 brings the prompt back a second time; this time it is declined.
        dialog = launchAfter(19);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.declineRatingButton).performClick();
        assertFalse(dialog.isShowing());
        awaitEvent("event user_happiness", "rating=declined");
    }

    @Test
    public void theFirstLaunchOfAVersionReportsTheKitVersionsAndNoPrompt() throws Exception {
        // Writing 1 marks the first launch of this version, which shows no prompt but logs the two
        // events below.
        assertNull(launchAfter(0));
        awaitEvent("event installed_sdk_versions", "app_kit=0.6.3");
        awaitEvent("event first_launch", "name=com.soltador.supbdatamanager");
    }

    /** Analytics calls run on threads of their own: waits for the stand-in's log line. */
    private static void awaitEvent(String start, String part) throws InterruptedException {
        // 100 rounds of 20 ms give about two seconds before the test fails with the full list of
        // FirebaseAnalytics log lines.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
                if (item.msg.startsWith(start) && item.msg.contains(part)) return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + start + " with " + part + " in " + ShadowLog.getLogsForTag("FirebaseAnalytics"));
    }
}
