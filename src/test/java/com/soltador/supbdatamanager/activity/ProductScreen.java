/*
 * Drives ProductDetailActivity through a Robolectric ActivityController the way a user would.
 * open() sets up the screen; if it asked for a permission, open() checks that it was the camera
 * and grants it between pause and resume. scan() takes the scanner intent, runs ScannerActivity
 * with the code placed in CodeScanner's scene property, returns the scanner's result, and waits
 * until the progress view is hidden. The static helpers read tables, texts and visible strings,
 * and waitFor pumps the main looper while background work finishes.
 */
package com.soltador.supbdatamanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScanner;
import com.soltador.supbdatamanager.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the product screen as a user does: open it, allow the camera, scan a code. */
final class ProductScreen {
    /**
     * The controller is package-visible so that tests can drive the lifecycle directly, for
     * example pause().resume() to make the screen check again.
     */
    final ActivityController<ProductDetailActivity> controller;

    private ProductScreen(ActivityController<ProductDetailActivity> controller) {
        this.controller = controller;
    }

    /** Opens the screen and allows the camera if it asks for it (the first time); the scanner opens. */
    static ProductScreen open() {
        ProductScreen screen = new ProductScreen(Robolectric.buildActivity(ProductDetailActivity.class).setup());
        // When the screen asked for nothing, the last requested permission is null and no grant is
        // needed.
        if (shadowOf(screen.activity()).getLastRequestedPermission() != null) {
            assertEquals(Manifest.permission.CAMERA, shadowOf(screen.activity()).getLastRequestedPermission().requestedPermissions[0]);
            // The grant happens between pause and resume, so the screen's resume handling sees the
            // permission and opens the scanner.
            screen.controller.pause();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            screen.controller.resume();
        }
        return screen;
    }

    ProductDetailActivity activity() {
        return controller.get();
    }

    /** The scanner that the screen opened (of the screens it started). */
    Intent scannerRequest() {
        Intent scanner = null;
        // The loop drains every started intent and keeps the last one that targets
        // ScannerActivity, skipping implicit intents that have no component. Because the intents
        // are consumed, a second call with no new scanner start fails the assertion.
        for (Intent started; (started = shadowOf(activity()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(ScannerActivity.class.getName())) {
                scanner = started;
            }
        }
        assertTrue("the scanner was opened", scanner != null);
        return scanner;
    }

    /** Holds the code up to the scanner's camera, returns the scanner's answer, waits for the lookup. */
    void scan(String code) throws InterruptedException {
        Intent request = scannerRequest();
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, request).setup();
        // The product screen is paused and stopped, as when the scanner covers it, before the code
        // is placed in the system property.
        controller.pause().stop();
        System.setProperty(CodeScanner.SCENE_PROPERTY, code);
        // waitFor polls until the scanner finishes after reading the code, for at most about ten
        // seconds.
        waitFor(() -> scanner.get().isFinishing());
        scanner.pause();
        // The scanner's result code and data are delivered against the original request, the same
        // way onActivityResult receives them.
        shadowOf(activity()).receiveResult(request, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // The product screen resumes before the scanner is stopped and destroyed, which matches
        // the usual order when returning from a covering activity.
        controller.resume();
        scanner.stop().destroy();
        // The lookup counts as done once the progress view is no longer VISIBLE.
        waitFor(() -> activity().findViewById(R.id.typeInfoProgress).getVisibility() != View.VISIBLE);
    }

    /** Label and value of each row of a table, e.g. "Factory=Nordvik plant". */
    static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (!(table.getChildAt(i) instanceof TableRow)) continue; // a separator line
            TableRow row = (TableRow) table.getChildAt(i);
            // Only rows with exactly two children, a label and a value, are reported; rows with
            // other counts are skipped.
            if (row.getChildCount() == 2) {
                rows.add(((TextView) row.getChildAt(0)).getText() + "=" + ((TextView) row.getChildAt(1)).getText());
            }
        }
        return rows;
    }

    /** Whether a visible text of the screen reads so. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search does not descend into
        // it; the first exact text match ends the search.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition condition) throws InterruptedException {
        // There are at most 400 rounds with a 25 ms sleep, about ten seconds in all. If the
        // condition never holds, the method returns without failing and leaves the failure to the
        // caller's assertions.
        for (int i = 0; i < 400 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // This last idle runs any tasks posted after the final check; when the condition already
        // holds on entry, it is the only work done.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
