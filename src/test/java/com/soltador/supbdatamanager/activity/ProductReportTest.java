/*
 * Checks that the product screen's document entries fetch a PDF, hand it to a viewer app through a
 * content URI, and report failures. setUp starts StubServices and registers a viewer activity
 * whose filter accepts VIEW of application/pdf content URIs, so the app's view intent resolves.
 * openDocument scans a code through ProductScreen, taps an entry, checks the started intent, and
 * then extracts the text of the cached file with PDFBox. The failure tests either stop the
 * services while a screen is open or call AppUtils.downloadFile directly with a file the server
 * lacks.
 */
package com.soltador.supbdatamanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;


import com.soltador.stubs.StubServices;
import com.soltador.skfbearingdatakit.connectivity.ApiConfig;
import com.soltador.supbdatamanager.AppUtils;
import com.soltador.supbdatamanager.FileDownloadCallback;
import com.soltador.supbdatamanager.R;

import java.io.File;

import okhttp3.HttpUrl;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Product info's documents: made by the report service (stand-in), downloaded, opened in a PDF viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductReportTest {

    @Before
    public void setUp() throws Exception {
        StubServices.start();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("org.example.pdfviewer", "org.example.pdfviewer.PdfViewer");
        // addActivityIfNotPresent returns the viewer's ActivityInfo, which is marked exported so
        // the activity can be started from the app's package.
        pm.addActivityIfNotPresent(viewer).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/pdf");
        pm.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void theMeasurementReportOfTheScannedBearingOpensInThePdfViewer() throws Exception {
        String text = openDocument("SPB7014CD0000101", R.id.measurementReportLayout);
        // Passing the extracted text as the assertion message prints the whole PDF text when the
        // check fails.
        assertTrue(text, text.startsWith("Measurement report"));
        assertTrue(text, text.contains("7014 CDGA/P4A") && text.contains("SN240300101") && text.contains("Outside diameter deviation: -3 µm"));
    }

    @Test
    public void theMountingInstructionsOfABallScrewSupportBearingOpenInThePdfViewer() throws Exception {
        String text = openDocument("SPBBSD2047C00301", R.id.mountingInstructionsLayout);
        assertTrue(text, text.startsWith("Mounting instructions: ball screw support bearings"));
    }

    @Test
    public void aReportServiceErrorShowsTheDialog() throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan("SPB7014CD0000101");
        // The services are stopped only after the scan, so the lookup succeeds and only the report
        // request fails. They are started again in finally, and waitFor polls until a dialog
        // exists or about ten seconds pass.
        StubServices.stop();
        try {
            screen.activity().findViewById(R.id.measurementReportLayout).performClick();
            ProductScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            StubServices.start();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Document not available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The progress view must not stay visible after the failure.
        assertTrue(screen.activity().findViewById(R.id.typeInfoProgress).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aDocumentThatTheServerDoesNotHaveIsAFailure() throws Exception {
        // A one-element array lets the anonymous callback store the throwable, since it can
        // capture only effectively final locals; waitFor polls the slot while the download runs.
        Throwable[] failure = {null};
        // The URL is the report service base plus a file the server does not have, so the download
        // must end in onFailure and never in onFileReady.
        AppUtils.downloadFile(HttpUrl.get(ApiConfig.INSTANCE.getReportServiceUrl() + "files/none.pdf"),
                RuntimeEnvironment.getApplication(), "pdf", new FileDownloadCallback() {
                    @Override
                    public void onFileReady(File downloadedFile) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        failure[0] = throwable;
                    }
                });
        ProductScreen.waitFor(() -> failure[0] != null);
        assertNotNull(failure[0]);
    }

    /** Scans the code, taps the document's entry; returns the text of the PDF that the viewer is given. */
    private static String openDocument(String code, int entry) throws Exception {
        ProductScreen screen = ProductScreen.open();
        screen.scan(code);
        screen.activity().findViewById(entry).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity on the
        // next line can take it.
        ProductScreen.waitFor(() -> shadowOf(screen.activity()).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen.activity()).getNextStartedActivity();
        assertNotNull("the viewer was started", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The read grant lets the viewer in the other package open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Removing the last path segment from the URI string leaves only the provider authority
        // and the cache path, so the file must be served from the root of the cache directory.
        assertEquals("content://com.soltador.supbdatamanager.provider/cache/", view.getData().toString().replace(view.getData().getLastPathSegment(), ""));
        // The last segment is mapped back to a file in the activity's cache directory, which is
        // where the downloaded PDF must sit.
        File file = new File(screen.activity().getCacheDir(), view.getData().getLastPathSegment());
        try (PDDocument pdf = Loader.loadPDF(file)) {
            return new PDFTextStripper().getText(pdf);
        }
    }
}
