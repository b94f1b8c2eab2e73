/*
 * Checks the results screen by going through the frequency screen. calculated() scans a bearing
 * with FrequencyActivityTest's helpers, types one speed per load case, presses calculate, and
 * builds the results screen from the intent that the frequency screen started. It then waits until
 * one row per speed is laid out. The tests read rows through their data bindings and compare the
 * shown frequencies with formulas. They also check how refused cases and folding look, and drive
 * the report button against StubServices, which setUp starts and one test stops for a while.
 */
package com.soltador.supbfrequency;

import static com.soltador.supbfrequency.FrequencyActivityTest.CRB;
import static com.soltador.supbfrequency.FrequencyActivityTest.click;
import static com.soltador.supbfrequency.FrequencyActivityTest.idle;
import static com.soltador.supbfrequency.FrequencyActivityTest.started;
import static com.soltador.supbfrequency.FrequencyActivityTest.type;
import static com.soltador.supbfrequency.FrequencyActivityTest.waitFor;
import static com.soltador.supbfrequency.FrequencyActivityTest.withDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.frequency.LoadCaseResultItemBinding;
import com.soltador.supbfrequency.activity.CalculationResultsActivity;
import com.soltador.supbfrequency.activity.FrequencyActivity;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The results screen: one row per load case, and the report. A tall screen shows two rows under the bearing card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CalculationResultsTest {
    // NN 3020 KTN/SP in stubs/data/calculation-bearings.csv: Z rollers of Dw on the pitch diameter dm, contact angle 0
    private static final double Z = 30, DW = 11, DM = 125;

    @Before
    public void setUp() throws Exception {
        // Started before each test; a test that stops the services restarts them in a finally
        // block.
        StubServices.start();
        // Granted up front, because scan() expects the frequency screen to have started its
        // scanner already.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void eachCaseListsTheRingTheSpeedAndTheSevenFrequenciesOfItsOwnRequest() throws Exception {
        // true presses the ring button once, which switches to the outer ring, as the "Outer ring
        // rotating" text then shows.
        CalculationResultsActivity results = calculated(true, "1500", "3000");
        assertEquals(2, rows(results).getChildCount());
        for (int i = 0; i < 2; i++) {
            LoadCaseResultItemBinding row = row(results, i);
            double speed = i == 0 ? 1500 : 3000;
            assertEquals("Load case " + (i + 1), row.resultLoadCase.getText().toString());
            assertEquals("Outer ring rotating", row.textTen.getText().toString());
            assertEquals((int) speed + " r/min", row.textFourteen.getText().toString());
            // outer ring rotating at f = n/60, gamma = Dw/dm
            double f = speed / 60, gamma = DW / DM, cage = f / 2 * (1 + gamma), spin = DM / (2 * DW) * (1 - gamma * gamma) * f;
            assertHz(0, row.textSix);
            assertHz(f, row.textSeven);
            assertHz(cage, row.textThirteen);
            assertHz(spin, row.textTwelve);
            assertHz(Z * cage, row.textEight);
            assertHz(Z * (f - cage), row.textNine);
            assertHz(2 * spin, row.textEleven);
        }
        // An exact text check: a whole number is shown without decimals.
        assertEquals("25 Hz", row(results, 0).textSeven.getText().toString());
    }

    @Test
    public void aCaseTheServiceRefusesShowsItsErrorBlockAndARowFoldsOnTap() throws Exception {
        // The second speed, 99999, is refused by the service while the first is accepted, so both
        // kinds of row show side by side.
        CalculationResultsActivity results = calculated(false, "1500", "99999");
        LoadCaseResultItemBinding ok = row(results, 0), refused = row(results, 1);
        assertEquals(View.VISIBLE, refused.gridTwo.getVisibility());
        assertEquals("Invalid input", refused.textThree.getText().toString());
        assertTrue(refused.textTwo.getText().toString().startsWith("Speed out of range (min: 1, max:"));
        // The frequencies block is textSix's parent; an accepted row hides its error grid, and a
        // refused row hides its frequencies.
        View okFrequencies = (View) ok.textSix.getParent();
        assertEquals(View.GONE, ((View) refused.textSix.getParent()).getVisibility());
        assertEquals(View.GONE, ok.gridTwo.getVisibility());

        // Two taps on the row's header fold the frequencies and then unfold them.
        ok.gridOne.performClick();
        idle();
        assertEquals(View.GONE, okFrequencies.getVisibility());
        ok.gridOne.performClick();
        idle();
        assertEquals(View.VISIBLE, okFrequencies.getVisibility());
    }

    @Test
    public void theReportButtonOpensTheReportServicesPdf() throws Exception {
        installPdfViewer();
        CalculationResultsActivity results = calculated(true, "1500");
        click(results, R.id.save_report_button);
        Intent[] view = new Intent[1];
        // Each poll takes the next started intent into view[0] and drops it if it is not a VIEW; a
        // one-element array lets the lambda write the result.
        waitFor(() -> (view[0] = shadowOf(results).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(view[0].getAction()));
        assertEquals("content", view[0].getData().getScheme());
        // The content URI's last segment names the report file in the cache directory, which
        // PDFBox then opens and reads as text.
        File pdf = new File(results.getCacheDir(), view[0].getData().getLastPathSegment());
        try (PDDocument report = Loader.loadPDF(pdf)) {
            // the ring of the calculation, not the ring shown when the bearing was scanned
            assertTrue(new PDFTextStripper().getText(report).contains("Load case 1: outerRing, 1500.0 r/min"));
        }
    }

    @Test
    public void aReportThatCannotBeHadShowsTheReportErrorDialog() throws Exception {
        CalculationResultsActivity results = calculated(false, "1500");
        // Stopped after the calculation, so only the report request fails.
        StubServices.stop();
        try {
            click(results, R.id.save_report_button);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The document could not be created. Try again later.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            StubServices.start();
        }
    }

    /** Scans the cylindrical roller bearing, enters the speeds, calculates and opens the results. */
    private static CalculationResultsActivity calculated(boolean outerRing, String... speeds) throws Exception {
        FrequencyActivity frequency = withDetails(CRB).get();
        // false leaves the ring the screen started with.
        if (outerRing) click(frequency, R.id.ring_position_button);
        for (int i = 0; i < speeds.length; i++) {
            // Each speed after the first needs a new row, and is typed into row i + 1 because
            // type() counts rows from 1.
            if (i > 0) click(frequency, R.id.plusButtonLoadCase);
            type(frequency, i + 1, speeds[i]);
        }
        click(frequency, R.id.frequencyButton);
        Intent[] next = new Intent[1];
        // started() drains the queue of started intents, dropping those for other screens, until
        // the results intent appears.
        waitFor(() -> (next[0] = started(frequency, CalculationResultsActivity.class)) != null);
        // The results screen is built directly from the captured intent; nothing routes it as the
        // system would.
        CalculationResultsActivity results = Robolectric.buildActivity(CalculationResultsActivity.class, next[0]).setup().get();
        // getChildCount counts only rows that are laid out, which the tall screen qualifier makes
        // room for.
        waitFor(() -> rows(results).getChildCount() == speeds.length);
        return results;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.load_case_result_list);
    }

    private static LoadCaseResultItemBinding row(Activity activity, int index) {
        // The binding attached to the row's root view; getChildAt fails for a row that is not laid
        // out.
        return DataBindingUtil.getBinding(rows(activity).getChildAt(index));
    }

    private static void assertHz(double expected, TextView shown) {
        String text = shown.getText().toString();
        assertTrue(text, text.endsWith(" Hz"));
        // Strips the three characters of " Hz" and compares within 0.001, so "13.6 Hz" passes for
        // 13.6; a text without the unit fails with the text as message.
        assertEquals(expected, Double.parseDouble(text.substring(0, text.length() - 3)), 0.001);
    }

    private static void installPdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.PdfViewer");
        // Registers an activity matching VIEW intents for content URIs of type application/pdf
        // before the report is requested.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
