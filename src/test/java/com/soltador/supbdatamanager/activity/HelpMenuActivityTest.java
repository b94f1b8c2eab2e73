/*
 * Checks that each entry of the help menu starts the expected screen or view intent, that the Up
 * arrow finishes the menu, and that tapping the ICP code text starts a view intent. One menu
 * activity is built per test instance and used by click, which taps a view and takes the next
 * intent from Robolectric's record of started activities. assertOpens compares that intent's
 * target class, and assertViews compares its action and data string. The web store test registers
 * an https browser and turns on activity checking before it clicks.
 */
package com.soltador.supbdatamanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.soltador.skfappkit.LegalActivity;
import com.soltador.supbdatamanager.R;
import com.soltador.supbfrequency.activity.FrequencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help menu's nine buttons and its Up arrow; the ICP code's link. */
@RunWith(RobolectricTestRunner.class)
public class HelpMenuActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set up menu
     * with an empty queue of started intents.
     */
    private final Activity menu = Robolectric.buildActivity(HelpMenuActivity.class).setup().get();

    private Intent click(int id) {
        menu.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the queue, so each click is checked
        // against its own intent. It returns null when nothing was started, which makes the
        // callers fail with a NullPointerException instead of an assertion message.
        return shadowOf(menu).getNextStartedActivity();
    }

    private void assertOpens(int button, Class<?> screen) {
        // getComponent() is null for an implicit intent, so this helper fits only buttons that
        // name their target class.
        assertEquals(screen.getName(), click(button).getComponent().getClassName());
    }

    private void assertViews(int button, String url) {
        Intent intent = click(button);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void eachButtonOpensItsScreenOrIntentAndUpCloses() {
        assertOpens(R.id.buttonHowToScan, HelpActivity.class);
        assertOpens(R.id.buttonHelpAndPrivacy, LegalActivity.class);
        assertViews(R.id.buttonatskfcom, menu.getString(R.string.SuPB_URL));
        assertViews(R.id.buttonAuthSkfProduct, "market://details?id=com.soltador.authenticate");
        assertOpens(R.id.buttonIcp, ICPActivity.class);
        assertOpens(R.id.buttonStartPage, MainActivity.class);
        assertOpens(R.id.buttonBearingInfo, ProductDetailActivity.class);
        assertOpens(R.id.buttonbearingMatch, BearingMatcherActivity.class);
        assertOpens(R.id.buttonFrequency, FrequencyActivity.class);
        // Clicking android.R.id.home simulates the Up arrow; isFinishing() then shows that the
        // menu called finish().
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withoutAStoreAppTheAuthenticateAppOpensInTheWebStore() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The browser activity is added to the shadow package manager only if it is missing, and
        // the next lines give it a VIEW filter for https data with the default category.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checkActivities(true), starting an intent that nothing resolves throws, so the
        // click can only succeed through the registered https browser, and the assertion expects
        // the web store address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertViews(R.id.buttonAuthSkfProduct, "https://play.google.com/store/apps/details?id=com.soltador.authenticate");
    }

    @Test
    public void theIcpCodeOpensTheRegistry() {
        Activity icp = Robolectric.buildActivity(ICPActivity.class).setup().get();
        // The ICP screen is built on its own, and its code text is tapped directly rather than
        // reached through the menu.
        icp.findViewById(R.id.texticpCode).performClick();
        assertEquals("http://beian.miit.gov.cn", shadowOf(icp).getNextStartedActivity().getDataString());
    }
}
