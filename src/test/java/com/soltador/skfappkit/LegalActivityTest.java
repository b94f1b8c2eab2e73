/*
 * Drives LegalActivity under Robolectric by finding menu rows through their title text, clicking
 * them and then checking the action bar title, the URL or HTML the WebViews last received, and
 * whether the activity is finishing. Every helper that acts on the screen (tap, back, up) idles
 * the main looper afterwards, so queued fragment transactions have run before the next assertion
 * reads the screen. The tests cover the full path through the menu, a nested submenu, page
 * rendering and stepping back out one level at a time.
 */
package com.soltador.skfappkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LegalActivity: its menu, the pages the items open, and back/up stepping out of them. */
@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts from a newly
     * created and resumed activity on its top-level menu.
     */
    private final LegalActivity activity = Robolectric.buildActivity(LegalActivity.class).setup().get();

    @Test
    public void menuItemsOpenTheirPagesAndBackStepsOut() {
        assertEquals("App version: 1.0", text(R.id.textViewAppVersion));
        // The top-level menu adapter must hold exactly four rows; adding or removing an item
        // breaks this count.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.menuList)).getAdapter().getItemCount());

        tap("Terms and conditions");
        // URL pages load into the WebView with id webView, and the shadow keeps the last URL
        // passed to loadUrl.
        assertEquals(activity.getString(R.string.terms_conditions_url), shadowOf(webView()).getLastLoadedUrl());
        assertEquals("Terms and conditions", title());
        back();
        assertEquals("Help & privacy", title());

        tap("Acknowledgements");
        // Markdown pages go to a separate WebView, markdownView, as HTML through
        // loadDataWithBaseURL, and that HTML links the stylesheet from the app's assets.
        String page = shadowOf((WebView) activity.findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1>Acknowledgements</h1>"));
        assertTrue(page, page.contains("href='file:///android_asset/SKFstyle.css'"));
        back();

        // Data privacy opens a submenu rather than a page, so leaving one of its pages takes two
        // back steps to reach the top menu again.
        tap("Data privacy");
        assertEquals("Data privacy", title());
        tap("What we collect");
        page = shadowOf((WebView) activity.findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1>What we collect</h1>"));
        back();
        tap("Privacy policy");
        // The privacy policy page is loaded with the privacy_policy_content string used as its
        // URL.
        assertEquals(activity.getString(R.string.privacy_policy_content), shadowOf(webView()).getLastLoadedUrl());
        back();
        assertEquals("Data privacy", title());
        back();
        assertEquals("Help & privacy", title());
        // Back on the top-level menu is the only back press that finishes the activity; every
        // earlier press pops one level.
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upStepsBackLikeBackAndStoredTextFollowsTheBundledOne() {
        // commit() writes synchronously, so the stored text is present before the page is opened
        // and rendered.
        RuntimeEnvironment.getApplication().getSharedPreferences(activity.getString(R.string.preferences_name),
                Context.MODE_PRIVATE).edit().putString("Whatwecollect", "Stored *extra* text").commit();
        tap("Data privacy");
        tap("What we collect");
        String page = shadowOf((WebView) activity.findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL().data;
        // The stored markdown is rendered after the bundled heading, so the emphasis tag appears
        // at a later index than the title.
        assertTrue(page, page.indexOf("<em>extra</em>") > page.indexOf("What we collect"));
        // Up behaves like back: the first press leaves the page, the second leaves the submenu.
        up();
        up();
        assertEquals("Help & privacy", title());
        up();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsOneMenu() {
        // recreate() destroys and rebuilds the activity, and exactly one fragment must remain, so
        // the menu is not added a second time on top of the restored one.
        LegalActivity recreated = Robolectric.buildActivity(LegalActivity.class).setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aPageThatCannotLoadShowsTheNoConnectionView() {
        tap("Support knowledge base");
        WebView web = webView();
        assertEquals(activity.getString(R.string.support_knowledge_base_url), shadowOf(web).getLastLoadedUrl());
        // Null request and error are passed, so the error handler has to work with no details at
        // all and swap the WebView for the no-connection view.
        shadowOf(web).getWebViewClient().onReceivedError(web, null, null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noConnectionView).getVisibility());
        // a load that fails after the page was left
        back();
        // The test only needs this call to return without throwing once the page has been left.
        shadowOf(web).getWebViewClient().onReceivedError(web, null, null);
    }

    private void tap(String title) {
        // find() returns the title TextView, so the loop climbs to the nearest clickable ancestor
        // that owns the click listener; if no row has that title, find returns null and this line
        // throws.
        View row = find(activity.getWindow().getDecorView(), title);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // The id check limits matches to menu titles, so the action bar title or other text with
        // the same words is never picked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getId() == R.id.textViewMenuTitle) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void back() {
        // onBackPressed is called directly, and the idle afterwards lets the fragment pop finish
        // before the title is read.
        activity.onBackPressed();
        idle();
    }

    private void up() {
        // Clicking android.R.id.home simulates the action bar's up arrow.
        shadowOf((Activity) activity).clickMenuItem(android.R.id.home);
        idle();
    }

    private WebView webView() {
        return activity.findViewById(R.id.webView);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String title() {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
