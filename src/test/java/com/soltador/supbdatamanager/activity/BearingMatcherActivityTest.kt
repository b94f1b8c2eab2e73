/*
 * Drives BearingMatcherActivity through the start screen, the matcher and its scan results, with
 * the stub services answering lookups and reports. Helpers find views by their visible text and
 * tap the nearest clickable ancestor. Scans are simulated by taking the activity the scan button
 * started and feeding it a result intent, and waitFor polls the screen while the main looper is
 * idled, because lookups finish on other threads. Each test builds its own activity through
 * startScreen or openMatcher.
 */
package com.soltador.supbdatamanager.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.Context
import android.net.ConnectivityManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltador.skfappkit.LegalActivity
import com.soltador.skfbearingdatakit.connectivity.ConnectivityMonitor
import com.soltador.stubs.StubServices
import com.soltador.supbdatamanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Bearing matching through its screens, against the product backend and report stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BearingMatcherActivityTest {
    private lateinit var activity: BearingMatcherActivity

    @Before
    fun setUp() {
        // The stub services start and the camera permission is granted before any screen is built.
        StubServices.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 seconds, idling the main looper every 50 ms; on timeout the failure
     * message lists the visible texts.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: " + texts(), System.currentTimeMillis() < end)
            idle()
            Thread.sleep(50)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Walks the view tree depth-first and skips any view that is not VISIBLE together with its
     * whole subtree; button labels are included because buttons are TextViews.
     */
    private fun texts(v: View = activity.window.decorView): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(text: String) {
        // Takes the first depth-first match for the exact text and climbs to a clickable ancestor;
        // if nothing matches, the !! fails.
        var v: View? = withText(activity.window.decorView, text)
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    private fun withText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { withText(v.getChildAt(it), text) }
        else -> null
    }

    /** Opens the start screen, picks 2 bearings and the first arrangement ("<>"). */
    private fun startScreen(amount: String = "2") {
        activity = Robolectric.buildActivity(BearingMatcherActivity::class.java).setup().get()
        idle()
        // The amount is picked by tapping its label, and the arrangement row click takes the first
        // arrangement.
        tap(amount)
        view<View>(R.id.arrangementRow).performClick()
        idle()
    }

    private fun openMatcher() {
        startScreen()
        view<View>(R.id.confirmButton).performClick()
        idle()
    }

    /** The scan button opens the scanner, which returns the code (or the help request). */
    private fun scan(extra: String, value: String) {
        view<View>(R.id.stopButton).performClick()
        idle()
        // Reads and removes the next activity started for a result, which has to be the scanner.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.soltador.skfbearingdatakit.ui.scanner.ScannerActivity", request.intent.component!!.className)
        // The extra key picks the outcome: "payload" carries a scanned code, and "help" asks for
        // the help page.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(extra, value))
        idle()
    }

    @Test
    fun startScreenEnablesScanOnlyWithAnArrangementAndKeepsTheToleranceSetting() {
        startScreen("3")
        val button = view<View>(R.id.confirmButton)
        // With 3 bearings and an arrangement chosen, the confirm button is enabled; picking 4
        // clears the arrangement and disables it again.
        assertTrue(button.isEnabled)
        tap("4")
        assertFalse(button.isEnabled)
        view<android.widget.Switch>(R.id.optionSwitch).performClick()
        // The switch is stored in the activity's own preferences under the package name plus
        // ".absoluteTolerance".
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(activity.packageName + ".absoluteTolerance", false))
        view<View>(R.id.arrangementRow).performClick()
        idle()
        button.performClick()
        idle()
        // The matcher opens with one detail row for each of the 4 bearings chosen.
        assertEquals(4, view<RecyclerView>(R.id.detailList).adapter!!.itemCount)
    }

    @Test
    fun scannedBearingsAreCheckedAndTheMatchedSetListedAndReported() {
        openMatcher()
        // a blank code starts no lookup, so no progress stays up
        scan("payload", " ")
        // A missing dialog counts as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        scan("payload", "SPB7014CD0000101")
        waitFor { "SN240300101" in texts() }
        // the first row is the one highlighted
        val row = view<RecyclerView>(R.id.detailList).getChildAt(0)
        // The row background must be a ColorDrawable, otherwise the cast fails before the colour
        // is compared.
        assertEquals(activity.getColor(R.color.colorHighlight), (row.background as ColorDrawable).color)
        // Scanning the same code again shows the duplicate message instead of adding the bearing a
        // second time.
        scan("payload", "SPB7014CD0000101")
        waitFor { "This bearing has already been scanned." in texts() }
        scan("payload", "SPB7014CD0000102")
        // The second different bearing completes the two-bearing set, and the summary list becomes
        // visible.
        waitFor { view<View>(R.id.summaryList).visibility == View.VISIBLE }
        assertTrue(texts().containsAll(listOf("A matched set was found.", "SN240300102", "SN240300101")))
        // The start button produces a report that is opened with an ACTION_VIEW intent typed
        // application/pdf.
        view<View>(R.id.startButton).performClick()
        var opened: Intent? = null
        // the scanner's intents come first in the started list
        waitFor { opened = shadowOf(activity).nextStartedActivity; opened?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", opened!!.type)
    }

    @Test
    fun anUnsupportedBearingOpensItsPageAndTheScannerHelpTheHelpPage() {
        openMatcher()
        scan("payload", "SPBNN3020KT00401")
        // The code of a cylindrical roller bearing is looked up and rejected with its own message
        // instead of being added.
        waitFor { "Cylindrical roller bearings are not supported for matching." in texts() }
        tap("Continue scanning")
        // the main page's view is made again, and its fragment listens to connectivity once
        val main = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        // The listeners are weak references; exactly one referring to this fragment shows that
        // rebuilding its view did not register it a second time.
        assertEquals(1, ConnectivityMonitor.getListeners().count { it.get() === main })
        scan("help", "help")
        // The help text comes from the bearing data kit's resources, not the app's.
        assertTrue(activity.getString(com.soltador.skfbearingdatakit.R.string.help_text) in texts())
        shadowOf(activity).clickMenuItem(R.id.legal)
        // The legal menu item starts LegalActivity.
        assertEquals(LegalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineTheScreenAndItsSlotsSaySo() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Both the default-network flag and the active network info are cleared before the screen
        // is built.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        openMatcher()
        assertTrue(texts().toString(), "You are offline. Connect to scan bearings." in texts())
        // Each of the two bearing slots reads "Offline" instead of waiting for a scan.
        assertEquals(listOf("Offline", "Offline"), texts(view(R.id.detailList)))
    }
}
