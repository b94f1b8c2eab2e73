/*
 * Tests that each browser login, started from its login screen, ends with a session that is
 * published and also stored. The setup registers AndroidKeyStoreStandIn, starts StubServices,
 * clears the stored preferences and registers new Keycloak and AzureAD instances in
 * SecureAuthStore. Both tests run the same signInInBrowser sequence and then poll with waitFor,
 * which keeps the main looper running.
 */
package com.soltador.skfappkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.soltador.skfappkit.KeycloakInAppLoginTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltador.stubs.AndroidKeyStoreStandIn;
import com.soltador.stubs.SignInService;
import com.soltador.stubs.StubServices;
import com.soltador.supbdatamanager.run.LaunchApp;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The browser logins (Keycloak's and Azure AD's) through AppAuth, the device's browser on the
 * sign-in stand-in's page and the redirect that the manifest routes back to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserLoginTest {
    /**
     * The redirect built from the page's Location header must resolve to
     * RedirectUriReceiverActivity, which the test checks, so the scheme has to match the manifest.
     */
    private static final String REDIRECT_URI = "com.soltador.supbdatamanager:/oauth2redirect";
    private final Context context = RuntimeEnvironment.getApplication();
    private Keycloak keycloak;
    private AzureAD azureAd;

    @Before
    public void startKit() {
        AndroidKeyStoreStandIn.register();
        StubServices.start();
        // Runs before any login screen starts, because signInInBrowser expects the page intent to
        // name a browser package.
        LaunchApp.installOtherApps(context);
        // commit writes the change synchronously, so no session stored by an earlier test can be
        // restored.
        SecureAuthStore.INSTANCE.getPreferenceStore(context).edit().clear().commit();
        keycloak = new Keycloak().init(context, SignInService.CLIENT_ID, SignInService.CLIENT_SECRET,
                REDIRECT_URI, new String[] {"openid"}, SignInService.appAuthConfiguration());
        // The tests watch this same instance's live data, so it is the one registered.
        SecureAuthStore.INSTANCE.setKeycloak(keycloak);
        azureAd = startAzureAd();
    }

    /**
     * Each call builds a new instance and replaces the registered one, which lets the second test
     * imitate a fresh start that reads only storage.
     */
    private AzureAD startAzureAd() {
        AzureAD started = new AzureAD().init(context, SignInService.AZURE_CLIENT_ID, REDIRECT_URI,
                new String[] {"openid"}, "common/", SignInService.appAuthConfiguration());
        SecureAuthStore.INSTANCE.setAzureAd(started);
        return started;
    }

    @Test
    public void keycloakBrowserLoginStoresTheAccountsSession() throws Exception {
        ActivityController<KeycloakLoginActivity> login = Robolectric.buildActivity(KeycloakLoginActivity.class).setup();
        // The click starts AppAuth's authorization screen for a result, and signInInBrowser picks
        // it up.
        login.get().findViewById(R.id.buttonKeycloakLogin).performClick();
        signInInBrowser(login.get());

        waitFor(() -> keycloak.getAccountLiveData().getValue() != null);
        // The login screen closes itself once the session is published.
        assertTrue(login.get().isFinishing());
        UserSession session = keycloak.getAccountLiveData().getValue();
        // Joining the name parts into one string means a failure shows both of them.
        assertEquals(SignInService.USERNAME + " (Anna Berg)", session.getUsername() + " (" + session.getFullName() + ")");
        // Also makes sure the background write has finished before the test ends.
        assertStored(AccountType.Keycloak, session);
    }

    @Test
    public void azureAdLoginStoresTheAccountsSession() throws Exception {
        ActivityController<AzureADLoginActivity> login = Robolectric.buildActivity(AzureADLoginActivity.class).setup();
        login.get().findViewById(R.id.loginButton).performClick();
        signInInBrowser(login.get());

        waitFor(() -> azureAd.getUserInfoLiveData().getValue() != null);
        assertTrue(login.get().isFinishing());
        UserSession session = azureAd.getUserInfoLiveData().getValue();
        assertEquals(SignInService.USERNAME + " (Anna Berg)", session.getUsername() + " (" + session.getFullName() + ")");
        assertStored(AccountType.Azure, session);

        // A stored state that holds no expiration is refreshed on the next start.
        JSONObject state = new AuthStateStore(AccountType.Azure).readOpenAuthState(context).jsonSerialize();
        // Deletes the token response's expiry, so the restored state has no expiration time.
        state.getJSONObject("mLastTokenResponse").remove("expires_at");
        new AuthStateStore(AccountType.Azure).writeOpenAuthState(context, AuthState.jsonDeserialize(state));
        AzureAD restarted = startAzureAd();
        // Only storage holds the session now, so this has to restore it and refresh it.
        restarted.resumeAccount();
        waitFor(() -> restarted.getUserInfoLiveData().getValue() != null);
        assertEquals(session.getUsername(), restarted.getUserInfoLiveData().getValue().getUsername());
    }

    /**
     * AppAuth's screen sends the browser to the sign-in page, whose redirect to the app's scheme
     * reaches the manifest's receiver, which hands it back to AppAuth's screen; its result goes
     * to the login screen.
     */
    private void signInInBrowser(Activity login) throws Exception {
        // The same request intent is handed back in receiveResult, so the result is matched to it.
        ShadowActivity.IntentForResult authorization = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<AuthorizationManagementActivity> management =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, authorization.intent).setup();
        // On setup, AppAuth's screen starts the browser intent that carries the sign-in page
        // address.
        Intent page = shadowOf(management.get()).getNextStartedActivity();
        assertEquals("org.example.browser", page.getPackage());
        // HttpURLConnection does not follow a redirect to another scheme, so the app-scheme
        // redirect stays in the Location header.
        HttpURLConnection load = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        // CATEGORY_BROWSABLE is added, because the receiver's filter is checked against a
        // browser-style intent.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(load.getHeaderField("Location")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(new ComponentName(context, RedirectUriReceiverActivity.class), redirect.resolveActivity(context.getPackageManager()));
        // Imitates AppAuth's screen going into the background while the browser is in front.
        management.pause().stop();

        // Created only, because the receiver forwards the redirect when it is created.
        Activity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class, redirect).create().get();
        // The forwarded intent reaches AppAuth's screen as a new intent, and on resume that screen
        // completes and finishes.
        management.newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        assertTrue(management.get().isFinishing());
        shadowOf(login).receiveResult(authorization.intent,
                shadowOf(management.get()).getResultCode(), shadowOf(management.get()).getResultIntent());
    }

    /** The kit stores the session's auth state in the background, where its next start restores it from. */
    private void assertStored(AccountType account, UserSession session) {
        // Storing happens in the background, so this polls. A read that throws counts as not
        // written yet, and a match needs the same access token.
        waitFor(() -> {
            try {
                AuthState stored = new AuthStateStore(account).readOpenAuthState(context);
                return stored != null && session.getAccessToken().equals(stored.getAccessToken());
            } catch (Exception notYet) {
                return false;
            }
        });
    }
}
