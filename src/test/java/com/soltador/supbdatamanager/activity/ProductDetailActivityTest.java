/*
 * Exercises the product screen end to end: each test opens it through ProductScreen, which grants
 * the camera and feeds a code to the scanner, then reads the views that the lookup filled in.
 * StubServices.start() runs before every test so that lookups have a backend to reach, and each
 * code leads to a different result. The assertions compare header texts and the label=value rows
 * that ProductScreen.rows flattens from tables. Other tests cover results handed in with the
 * intent, codes without data, backend error dialogs, the unsupported type dialog, cancelling the
 * scanner and being offline.
 */
package com.soltador.supbdatamanager.activity;

import static com.soltador.supbdatamanager.activity.ProductScreen.rows;
import static com.soltador.supbdatamanager.activity.ProductScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.R;
import com.soltador.supbdatamanager.WrapContentViewPager;
import com.soltador.supbdatamanager.fragment.UnmatchableBearingDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Product info: scan a code, look it up at the product backend (stand-in), show the bearing or the set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailActivityTest {

    @Before
    public void startBackend() {
        StubServices.start();
    }

    @Test
    public void aScannedBearingShowsItsTypeManufacturingAndMeasurements() throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan("SPB7014CD0000101");
        Activity a = screen.activity();

        assertEquals("Angular contact ball bearing", text(a, R.id.productBearingTitle));
        assertEquals("Single bearing, universally matchable", text(a, R.id.productBearingSubtitle));
        assertEquals("7014 CDGA/P4A", text(a, R.id.productDesignation));
        List<String> rows = rows(a.findViewById(R.id.bearingOrSetDetails));
        // The whole list is compared with equals, so the order of the rows and their number are
        // both checked; adding or moving a row in the layout breaks this test.
        assertEquals(List.of("Serial number=SN240300101", "Country of origin=Sweden", "Factory=Nordvik plant",
                "Production date=3/4/24", "Packaging date=3/11/24", "OD deviation=-3 µm", "ID deviation=-2 µm",
                "Effective contact angle=15°", "Standout=2.4 µm", "Outer ring width deviation=-35 µm"), rows);
    }

    @Test
    public void eachBearingTypeHasItsTitleAndRows() throws Exception {
        ProductScreen crb = ProductScreen.open();
        crb.scan("SPBNN3020KT00401");
        assertEquals("Cylindrical roller bearing", text(crb.activity(), R.id.productBearingTitle));
        // For this type the subtitle and the mounting instructions entry are set to GONE rather
        // than left empty.
        assertEquals(View.GONE, crb.activity().findViewById(R.id.productBearingSubtitle).getVisibility());
        assertEquals(View.GONE, crb.activity().findViewById(R.id.mountingInstructionsLayout).getVisibility());
        // containsAll ignores order and any other rows, so only these four rows are required to be
        // present.
        assertTrue(rows(crb.activity().findViewById(R.id.bearingOrSetDetails)).containsAll(List.of(
                "Factory=Lakeside plant", "Radial clearance=18 µm", "Tapered bore angle=1:12", "Inner ring width deviation=-60 µm")));

        ProductScreen bssb = ProductScreen.open();
        bssb.scan("SPBBSD2047C00301");
        assertEquals("Ball screw support bearing", text(bssb.activity(), R.id.productBearingTitle));
        assertEquals("Single bearing", text(bssb.activity(), R.id.productBearingSubtitle));
        assertTrue(rows(bssb.activity().findViewById(R.id.bearingOrSetDetails)).contains("Factory=Hohenbrück plant"));
    }

    @Test
    public void aSetShowsOneImageAndOnePagePerBearing() throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan("SPBSETS20000002");
        Activity a = screen.activity();
        WrapContentViewPager pager = a.findViewById(R.id.container);

        assertEquals("Matched bearing set", text(a, R.id.productBearingSubtitle));
        assertEquals(List.of("Set serial number=SET2409-S2", "Country of origin=Sweden", "Factory=Nordvik plant",
                "Production date=9/2/24", "Packaging date=9/16/24", "Total set width deviation=-24 µm"),
                rows(a.findViewById(R.id.bearingOrSetDetails)));
        ViewGroup images = a.findViewById(R.id.productImageLayout);
        // A set shows one image per bearing, two here, tagged "r" and then "l" under
        // prod_img_tag_value, and the pager holds one page per bearing.
        assertEquals(2, images.getChildCount());
        assertEquals("r", images.getChildAt(0).getTag(R.id.prod_img_tag_value));
        assertEquals("l", images.getChildAt(1).getTag(R.id.prod_img_tag_value));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("the scanned bearing's page", 1, pager.getCurrentItem());

        // Tapping the first image moves the pager to index 0. Because the condition already holds,
        // waitFor skips its loop and only idles the main looper once, which runs the posted page
        // change.
        images.getChildAt(0).performClick();
        ProductScreen.waitFor(() -> true);
        assertEquals(0, pager.getCurrentItem());
        // The page is looked up by a tag whose suffix is the pager index, 0 for the first bearing.
        View page = pager.findViewWithTag("BearingDetailFragment_0");
        assertEquals("Bearing 1", text(a, R.id.bearingTitle));
        // On the first page the left arrow is INVISIBLE, so it keeps its space in the layout but
        // cannot be seen.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.leftArrow).getVisibility());
        assertTrue(rows(page.findViewById(R.id.resultDetails)).contains("Serial number=SET2409-S2-1"));
    }

    @Test
    public void resultsHandedInWithTheIntentOpenTheirReport() {
        // One JSON template is used for both bearings; String.format fills %d, so
        // productDataMatrix becomes "A1" and "A2". The array travels in the "typeinformation"
        // extra, so no scan takes place.
        String bearing = "{\"productDataMatrix\":\"A%d\",\"bearingType\":\"ACBB\",\"productSet\":[\"a\",\"b\"]}";
        Intent results = new Intent().putExtra("typeinformation", "[" + String.format(bearing, 1) + "," + String.format(bearing, 2) + "]");
        Activity a = Robolectric.buildActivity(ProductDetailActivity.class, results).setup().get();
        assertTrue(a.findViewById(R.id.measurementReportLayout).hasOnClickListeners());
    }

    @Test
    public void aCodeWithoutDataSaysSoAndTheNextVisitScansAgain() throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan("SPB0000000000000");
        assertEquals("No data was found for this code.", text(screen.activity(), R.id.errorText));

        // This lifecycle walk (pause, stop, restart, start, resume) matches coming back from
        // another screen; the following scan() asserts that the screen opened the scanner again on
        // return.
        screen.controller.pause().stop().restart().start().resume(); // back from the help screen
        screen.scan("OP7014CD0000501");
        assertEquals("The data of this bearing is not available yet: it is still in production.",
                text(screen.activity(), R.id.errorText));

        screen.controller.pause().stop().restart().start().resume();
        screen.scan("SPBBSD2047C00301");
        assertEquals("BSD 2047 C", text(screen.activity(), R.id.productDesignation));
        // The error layout must be GONE after a successful lookup, so an earlier message does not
        // stay on screen.
        assertEquals("the message is gone", View.GONE, screen.activity().findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void backendErrorsShowTheirDialogs() throws Exception {
        // Each scan(...) call opens a new screen, and dialogTitle and dialogMessage read whichever
        // dialog was shown last, so each pair must follow its own scan.
        assertEquals("Request refused", dialogTitle(scan("#")));
        assertTrue(dialogMessage().contains("400"));
        assertEquals("Response error", dialogTitle(scan("SPB7012CD0000601")));
        assertEquals("The answer of the server could not be read.", dialogMessage());
        assertEquals("Response error", dialogTitle(scan("PKGSETS97016CDP4ADBA202410")));
        assertEquals("The data of this product is incomplete or inconsistent.", dialogMessage());

        String host = System.getProperty("supb.serviceHost");
        // Binding to port 0 gets a free port from the system, and closing the socket when the try
        // block ends leaves nothing listening there, so requests to that host are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("supb.serviceHost", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            assertEquals("Communication error", dialogTitle(scan("SPB7014CD0000101")));
            assertEquals("The server could not be reached. Check the connection and try again.", dialogMessage());
        } finally {
            // The original host is put back in finally, so later tests reach the backend even when
            // an assertion above fails.
            System.setProperty("supb.serviceHost", host);
        }
    }

    @Test
    public void anUnknownTypeShowsTheUnmatchableDialogWhoseCloseButtonScansAgain() throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan("SPBBTW70CTN00501");
        // removeIf runs on a copy, which leaves the fragment manager's own list untouched.
        List<Fragment> shown = new ArrayList<>(screen.activity().getSupportFragmentManager().getFragments());
        shown.removeIf(f -> !(f instanceof UnmatchableBearingDialog));
        assertEquals(1, shown.size());
        View close = shown.get(0).requireView().findViewById(R.id.buttonClose);
        assertTrue(text(screen.activity(), R.id.textUnsupportedHeading).startsWith("This bearing type is not supported."));

        // After the close tap the looper is idled once; scannerRequest() then asserts that the
        // scanner was opened again, and the loop checks that no UnmatchableBearingDialog remains.
        close.performClick();
        ProductScreen.waitFor(() -> true);
        screen.scannerRequest();
        for (Fragment f : screen.activity().getSupportFragmentManager().getFragments()) {
            assertFalse("the dialog is closed", f instanceof UnmatchableBearingDialog);
        }
    }

    @Test
    public void cancellingTheScannerLeavesTheScreen() {
        ProductScreen screen = ProductScreen.open();
        // The scanner's answer is delivered as RESULT_CANCELED with no data, the same as backing
        // out of the scanner.
        shadowOf(screen.activity()).receiveResult(screen.scannerRequest(), Activity.RESULT_CANCELED, null);
        assertTrue(screen.activity().isFinishing());
    }

    @Test
    public void offlineTheScreenWaitsForTheNetworkAndThenScans() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that it can be restored later; setting a null active
        // network makes the screen start offline, and then it starts no scanner.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProductScreen screen = ProductScreen.open();
        assertTrue(ProductScreen.shows(screen.activity(), "You are offline"));
        assertEquals(null, shadowOf(screen.activity()).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Pause and resume make the screen check connectivity again after the network is restored.
        screen.controller.pause().resume();
        assertTrue(ProductScreen.shows(screen.activity(), "You are online again"));
        Activity online = screen.activity();
        online.findViewById(R.id.buttonScan).performClick();
        ProductScreen.waitFor(() -> true);
        // After the scan tap the controller holds a different activity instance, which is checked
        // by identity; the new instance asks for the camera permission.
        assertTrue("a new screen", screen.activity() != online);
        assertEquals("it asks for the camera to scan", android.Manifest.permission.CAMERA,
                shadowOf(screen.activity()).getLastRequestedPermission().requestedPermissions[0]);
    }

    private ProductDetailActivity scan(String code) throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan(code);
        return screen.activity();
    }

    private static String dialogTitle(Activity afterScan) {
        // The latest dialog is cast to the appcompat AlertDialog and its title is read from the
        // appcompat alertTitle view; a dialog of another class would throw ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String dialogMessage() {
        // The message is read from android.R.id.message of the latest dialog, so this must be
        // called right after dialogTitle for the same scan.
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
