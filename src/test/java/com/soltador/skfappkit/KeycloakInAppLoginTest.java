/*
 * Tests the password login screen, its error messages, and that a stored session is restored and
 * later refreshed. Each test clears SecureAuthStore's preferences and registers a new Keycloak
 * instance. waitFor keeps the main looper running while it polls, and finishStoreTasks drains the
 * AsyncTask queue so background writes are done before storage is compared or a test ends.
 */
package com.soltador.skfappkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltador.skfappkit.example.AuthExampleActivity;
import com.soltador.stubs.AndroidKeyStoreStandIn;
import com.soltador.stubs.SignInService;
import com.soltador.stubs.StubServices;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app Keycloak login and the session it leaves, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KeycloakInAppLoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPreferences store;
    private Keycloak keycloak;

    @Before
    public void startKit() {
        AndroidKeyStoreStandIn.register();
        StubServices.start();
        store = SecureAuthStore.INSTANCE.getPreferenceStore(context);
        // commit is synchronous, so no stored session from an earlier test is left to restore.
        store.edit().clear().commit();
        keycloak = new Keycloak().init(context, SignInService.CLIENT_ID, SignInService.CLIENT_SECRET,
                "com.soltador.supbdatamanager:/oauth2redirect", new String[] {"openid"}, SignInService.appAuthConfiguration());
        SecureAuthStore.INSTANCE.setKeycloak(keycloak);
    }

    @Test
    public void passwordLoginPublishesAndStoresTheSessionAndCloses() {
        KeycloakInAppLoginActivity screen = login(SignInService.PASSWORD);
        // The screen closes only after the session is published, so waiting for that comes before
        // reading the live data.
        waitFor(screen::isFinishing);
        UserSession session = keycloak.getAccountLiveData().getValue();
        assertEquals(SignInService.USERNAME, session.getUsername());
        assertEquals("Anna Berg", session.getFullName());
        assertEquals("SE", session.getTenant());

        // The session is stored in the background a moment after it is published.
        waitFor(() -> store.contains("keycloakUserPasswordState"));
        assertEquals(session.getAccessToken(), new TokenStorage().loadOpenToken(context).accessToken);
        // The stored state string must not contain the access token as plain text.
        assertFalse(store.getString("keycloakUserPasswordState", "").contains(session.getAccessToken()));
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordShowTheirErrors() {
        // An empty field shows its error at once, with no request and so no waiting.
        KeycloakInAppLoginActivity screen = login("");
        TextView error = screen.findViewById(R.id.errorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.missing_credentials_error), error.getText().toString());

        ((TextView) screen.findViewById(R.id.inAppPasswordField)).setText("not-the-password");
        // Clearing the text first lets waitFor see the new message arrive.
        error.setText("");
        screen.findViewById(R.id.loginButton).performClick();
        waitFor(() -> error.getText().length() > 0);
        assertEquals(screen.getString(R.string.login_failed_error), error.getText().toString());
        // A failed login keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aStoredSessionIsRestoredOnResumeAndRefreshedBeforeItExpires() throws InterruptedException {
        // Logs in through the API directly, without any screen.
        keycloak.loginWithPassword(SignInService.USERNAME, SignInService.PASSWORD);
        waitFor(() -> store.contains("keycloakUserPasswordState"));
        String first = keycloak.getAccountLiveData().getValue().getAccessToken();

        // the caller's screen resumes with only the stored session to go by
        keycloak.getAccountLiveData().setValue(null);
        // Resuming this screen is what restores the session from storage.
        Robolectric.buildActivity(AuthExampleActivity.class).setup();
        waitFor(() -> keycloak.getAccountLiveData().getValue() != null);
        assertEquals(first, keycloak.getAccountLiveData().getValue().getAccessToken());

        // Advances the main looper's clock to 19 s before expiry. If EXPIRES_IN were 300, the
        // clock would move 281 s, and the refresh must already have fired by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SignInService.EXPIRES_IN - 19));
        waitFor(() -> !first.equals(keycloak.getAccountLiveData().getValue().getAccessToken()));
        // SignInService records each grant, and the last one being refresh_token shows this was a
        // refresh and not a new login.
        assertEquals("refresh_token", SignInService.GRANTS.get(SignInService.GRANTS.size() - 1));
        // Waits for the refreshed session's write before storage is read.
        finishStoreTasks();
        assertEquals(keycloak.getAccountLiveData().getValue().getAccessToken(), new TokenStorage().loadOpenToken(context).accessToken);
    }

    /** The kit stores sessions on AsyncTask's serial executor, a moment after publishing them. */
    @After
    public void finishStoreTasks() throws InterruptedException {
        // Three rounds, so tasks queued by earlier tasks also get to run.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // AsyncTask.execute uses the serial executor, so this runs only after every task
            // queued before it.
            AsyncTask.execute(done::countDown);
            // Waits at most 10 s and ignores a timeout.
            done.await(10, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
    }

    private KeycloakInAppLoginActivity login(String password) {
        // setup takes the screen through create, start and resume before its fields are filled.
        KeycloakInAppLoginActivity screen = Robolectric.buildActivity(KeycloakInAppLoginActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.inAppEmailField)).setText(SignInService.USERNAME);
        ((TextView) screen.findViewById(R.id.inAppPasswordField)).setText(password);
        screen.findViewById(R.id.loginButton).performClick();
        return screen;
    }

    /**
     * Shared with BrowserLoginTest. It polls for up to 30 s.
     */
    static void waitFor(BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > until) throw new AssertionError("timed out");
            // Runs the tasks posted to the main looper, such as live data updates, before checking
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives background threads time to make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test rather than being thrown as a checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
