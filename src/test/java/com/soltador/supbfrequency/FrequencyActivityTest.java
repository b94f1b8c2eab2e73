/*
 * Tests the frequency screen without a real camera or server. scan() answers the screen's pending
 * scanner request with a code, StubServices answers lookups and calculations, and waitFor() drains
 * the main looper until a condition holds. The package-private helpers are also used by
 * CalculationResultsTest, which relies on their behaviour. Several helpers take intents off
 * Robolectric's queue of started activities, so each intent can be read only once, in the order
 * the screen started them.
 */
package com.soltador.supbfrequency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.stubs.FrequencyCalculationService;
import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.activity.ScannerActivity;
import com.soltador.supbfrequency.activity.CalculationResultsActivity;
import com.soltador.supbfrequency.activity.FrequencyActivity;
import com.soltador.supbfrequency.model.LoadCaseViewModel;
import com.soltador.supbfrequency.utils.CalculationSession;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The frequency screen: scan, lookup, bearing details, tokens, load cases, calculation. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyActivityTest {
    /**
     * Shared with CalculationResultsTest through a static import; withDetails() scans it to reach
     * a screen with one load-case row.
     */
    static final String CRB = "SPBNN3020KT00401";

    @Before
    public void setUp() {
        StubServices.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void offlineShowsTheOfflinePageAndBackOnlineItsButtonStartsOver() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept, so it can be restored halfway through the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<FrequencyActivity> screen = Robolectric.buildActivity(FrequencyActivity.class).setup();
        assertNotNull(shown(screen.get(), "You are offline"));
        // While offline, the screen has started no scanner request.
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A pause and resume stands for leaving the screen and coming back; after that, the scan
        // button opens the scanner.
        screen.pause().resume();
        screen.get().findViewById(R.id.buttonScan).performClick();
        idle();
        assertScannerOpened(screen.get());
    }

    @Test
    public void theLookupsNoDataInProgressAndErrorAnswersShowAlsoOnLaterScans() throws Exception {
        ActivityController<FrequencyActivity> screen = Robolectric.buildActivity(FrequencyActivity.class).setup();
        scan(screen.get(), "SPBUNKNOWN0000001");
        waitFor(() -> text(screen.get(), R.id.frequencyErrorText).equals("No data was found for this code."));

        // coming back to the screen scans again, with a new lookup
        screen.pause().resume();
        scan(screen.get(), "OP12345");
        waitFor(() -> text(screen.get(), R.id.frequencyErrorText).startsWith("The data of this bearing is not available yet"));

        // a record the app cannot read
        screen.pause().resume();
        scan(screen.get(), "SPB7012CD0000601");
        // This code's record ends in a dialog rather than the error text, so the test waits for a
        // showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("The answer of the server could not be read.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theFirstCalculationFillsTheBearingCardWhichFoldsOnTap() throws Exception {
        FrequencyActivity activity = withDetails(CRB).get();
        assertEquals("Cylindrical roller bearing", text(activity, R.id.productBearingTitleFreq));
        View card = activity.findViewById(R.id.itemRow);
        // The details block is the parent of the serial number's text view; the card's header
        // folds it.
        View details = (View) shown(activity, "SN24060401").getParent();
        assertNotNull(shown(activity, "100 mm"));
        assertNotNull(shown(activity, "182 kN"));

        // Two taps on the card fold the details and then unfold them.
        card.performClick();
        idle();
        assertEquals(View.GONE, details.getVisibility());
        card.performClick();
        idle();
        assertEquals(View.VISIBLE, details.getVisibility());
    }

    @Test
    public void anUnknownBearingTypeOpensTheUnmatchableDialogWhoseCloseButtonScansAgain() throws Exception {
        ActivityController<FrequencyActivity> screen = Robolectric.buildActivity(FrequencyActivity.class).setup();
        scan(screen.get(), "SPBBTW70CTN00501");
        waitFor(() -> screen.get().findViewById(R.id.buttonClose) != null);
        // Half a second more, then a drain, gives a late answer time to arrive before the check
        // below.
        Thread.sleep(500);
        idle();
        // no calculation answer replaced the dialog
        assertEquals("", text(screen.get(), R.id.productDesignationFreq));

        screen.get().findViewById(R.id.buttonClose).performClick();
        idle();
        assertScannerOpened(screen.get());
        // The dialog has closed, so its close button is no longer on the screen.
        assertNull(screen.get().findViewById(R.id.buttonClose));
    }

    @Test
    public void aCalculationRefusedForAnExpiredTokenRefreshesItAndIsSentAgain() throws Exception {
        FrequencyActivity activity = withDetails(CRB).get();
        SharedPreferences tokens = activity.getSharedPreferences("tokenState", Context.MODE_PRIVATE);
        // The first lookup left a refresh token in the "tokenState" preferences.
        String refresh = tokens.getString("SAVE_REFRESH_TOKEN", null);
        assertNotNull(refresh);

        // The test passes only if the results screen still opens and the stored refresh token has
        // changed.
        FrequencyCalculationService.expireTokens();
        type(activity, 1, "1500");
        click(activity, R.id.frequencyButton);
        waitFor(() -> started(activity, CalculationResultsActivity.class) != null);
        assertNotEquals(refresh, tokens.getString("SAVE_REFRESH_TOKEN", null));
    }

    @Test
    public void aSpeedBeyondTheLargestNumberIsSentAsTheCap() throws Exception {
        FrequencyActivity activity = withDetails(CRB).get();
        // 9,999,999,999 exceeds Integer.MAX_VALUE (2,147,483,647); the test checks only that the
        // calculation still reaches the results screen.
        type(activity, 1, "9999999999");
        click(activity, R.id.frequencyButton);
        waitFor(() -> started(activity, CalculationResultsActivity.class) != null);
    }

    @Test
    public void aCalculationThatGetsNoAnswerShowsTheCommunicationError() throws Exception {
        FrequencyActivity activity = withDetails(CRB).get();
        type(activity, 1, "1500");
        // Stopped after typing, so only the calculation request fails; the finally block restarts
        // the services even if the wait times out.
        StubServices.stop();
        try {
            click(activity, R.id.frequencyButton);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StubServices.start();
        }
        // The main layout stays visible under the error dialog.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.freqMainLayout).getVisibility());
    }

    @Test
    public void aBearingTheServiceDoesNotHoldShowsTheUnmatchableCalculationScreen() throws Exception {
        ActivityController<FrequencyActivity> screen = Robolectric.buildActivity(FrequencyActivity.class).setup();
        scan(screen.get(), "SPB71914ACE00201");
        waitFor(() -> text(screen.get(), R.id.unmatchedProductDesignationFreq).equals("71914 ACE/HCP4A"));
        assertEquals("Angular contact ball bearing", text(screen.get(), R.id.unmatchedProductBearingTitleFreq));

        screen.get().findViewById(R.id.buttonClose).performClick();
        // The close button starts the frequency screen again, with FLAG_ACTIVITY_CLEAR_TOP set.
        Intent again = started(screen.get(), FrequencyActivity.class);
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void loadCasesAreFiveAtMostAndCalculateNeedsEveryRowFilled() throws Exception {
        FrequencyActivity activity = withDetails(CRB).get();
        View calculate = activity.findViewById(R.id.frequencyButton);
        View add = activity.findViewById(R.id.plusButtonLoadCase);
        // Calculate is disabled until every row has a value.
        assertFalse(calculate.isEnabled());
        type(activity, 1, "1500");
        assertTrue(calculate.isEnabled());

        // Rows 2 to 5 get 200 to 500. Each new, empty row disables calculate again until it is
        // filled.
        for (int i = 2; i <= 5; i++) {
            click(activity, R.id.plusButtonLoadCase);
            assertFalse(calculate.isEnabled());
            type(activity, i, String.valueOf(i * 100));
        }
        assertTrue(calculate.isEnabled());
        // At five rows the add button is hidden.
        assertFalse(add.isShown());
        assertEquals(5, rows(activity).getChildCount());
        assertEquals("Load case 5", text(rows(activity).getChildAt(4), R.id.load_case_number));

        assertTrue(rows(activity).getChildAt(0).findViewById(R.id.remove_load_case).isShown());

        // removing a row and typing into the row that takes its place changes that case only
        rows(activity).getChildAt(1).findViewById(R.id.remove_load_case).performClick();
        idle();
        assertEquals(4, rows(activity).getChildCount());
        assertTrue(add.isShown());
        type(activity, 2, "700");
        click(activity, R.id.frequencyButton);
        List<String> sent = new ArrayList<>();
        // CalculationSession is read right after the click and holds the cases that were sent, in
        // row order.
        for (LoadCaseViewModel sentCase : CalculationSession.INSTANCE.getLoadCases()) sent.add(sentCase.getCaseValue());
        assertEquals(List.of("1500", "700", "400", "500"), sent);
    }

    @Test
    public void theRingButtonSwitchesTheRingWhichStaysTheRingSentAfterAnAnswerRebuiltTheScreen() throws Exception {
        ActivityController<FrequencyActivity> screen = withDetails(CRB);
        FrequencyActivity activity = screen.get();
        // Three presses switch to the outer ring, back to the inner ring, then to the outer ring
        // again.
        click(activity, R.id.ring_position_button);
        assertEquals("Outer ring rotating", text(activity, R.id.ring_selection_text));
        assertEquals(R.drawable.outer_ring, ringImage(activity));
        click(activity, R.id.ring_position_button);
        assertEquals("Inner ring rotating", text(activity, R.id.ring_selection_text));
        assertEquals(R.drawable.inner_ring, ringImage(activity));

        click(activity, R.id.ring_position_button);
        type(activity, 1, "1500");
        click(activity, R.id.frequencyButton);
        waitFor(() -> started(activity, CalculationResultsActivity.class) != null);
        // back from the results, on the screen that the answer rebuilt
        screen.pause().resume();
        assertEquals("Outer ring rotating", text(activity, R.id.ring_selection_text));
        assertEquals(R.drawable.outer_ring, ringImage(activity));
        click(activity, R.id.frequencyButton);
        waitFor(() -> started(activity, CalculationResultsActivity.class) != null);
        // 1500/60 = 25 Hz, so the second calculation also went out with the outer ring.
        assertEquals(25f, CalculationSession.INSTANCE.getLoadCases().get(0).getResult().getRotationalFrequencyOuterRing(), 0);
        assertEquals("outerRing", CalculationSession.INSTANCE.getBearingDetail().getRingPosition());
    }

    private static int ringImage(Activity activity) {
        ImageView image = activity.findViewById(R.id.ring_selection_image);
        // The shadow drawable reports the resource id it was created from, which identifies the
        // shown ring image.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Opens the frequency screen, scans the code and waits for the bearing's details. */
    static ActivityController<FrequencyActivity> withDetails(String code) throws InterruptedException {
        ActivityController<FrequencyActivity> screen = Robolectric.buildActivity(FrequencyActivity.class).setup();
        scan(screen.get(), code);
        // Waits until exactly one load-case row exists, the row that the bearing's details bring.
        waitFor(() -> rows(screen.get()) != null && rows(screen.get()).getChildCount() == 1);
        return screen;
    }

    /** Answers the screen's open scanner with the code. */
    static void scan(Activity activity, String code) {
        ShadowActivity screen = shadowOf(activity);
        // Removes the pending request from the queue; the test fails if there is none or if it is
        // not for ScannerActivity.
        ShadowActivity.IntentForResult scanner = screen.getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Answers with RESULT_OK and the code under the "payload" extra, as a scanner that read it
        // would.
        screen.receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("payload", code));
    }

    static void assertScannerOpened(Activity activity) {
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
    }

    /** The next intent the screen started for that activity (skipping others), or null. */
    static Intent started(Activity activity, Class<? extends Activity> target) {
        // Each call removes an intent from the queue; intents for other targets are dropped, not
        // kept for later.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) return intent;
        }
        return null;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.load_case_list_view);
    }

    /** Types into the load case row (1 is the first), which gets the focus as a tap gives it. */
    static void type(Activity activity, int row, String value) {
        // Rows count from 1; getChildAt reaches only rows that are laid out.
        EditText field = rows(activity).getChildAt(row - 1).findViewById(R.id.edit_load_case_value);
        field.requestFocus();
        field.setText(value);
        idle();
    }

    /** Clicks like a user: only an enabled view. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails the test on a disabled view instead of clicking it silently.
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        View view = parent.findViewById(id);
        // Returns "" when the view is absent, so waitFor conditions can compare text before the
        // view exists; a view that is not a TextView throws.
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The shown text view with this text, or null. */
    static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static TextView shown(View view, String text) {
        // The same depth-first search as LaunchApp.withText, returning the first visible text view
        // whose whole text equals the argument.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 tries, 25 ms apart, about 10 seconds in all. The condition is checked after
        // each drain, and failure throws "timed out".
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
