/*
 * Sets up two session managers, builds a screen in code and shows whichever session is signed in.
 * onCreate first registers the keystore class and starts the stub services, then creates the
 * Keycloak and AzureAD managers in the SecureAuthStore singleton only if they are missing there.
 * After that it adds one button per login activity and subscribes to both sessions. Both
 * subscriptions write their session into a field and call showSession, which redraws the one
 * status line from those two fields.
 */
package com.soltador.skfappkit.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.skfappkit.AzureAD;
import com.soltador.skfappkit.AzureADLoginActivity;
import com.soltador.skfappkit.Keycloak;
import com.soltador.skfappkit.KeycloakInAppLoginActivity;
import com.soltador.skfappkit.KeycloakLoginActivity;
import com.soltador.skfappkit.SecureAuthStore;
import com.soltador.skfappkit.UserSession;
import com.soltador.stubs.AndroidKeyStoreStandIn;
import com.soltador.stubs.SignInService;
import com.soltador.stubs.StubServices;

/**
 * The example caller of the auth kit (README): starts the Keycloak and the Azure AD session
 * managers for their clients, hands them to SecureAuthStore, shows the session of whichever is
 * signed in and opens the kit's three logins. Here the keystore and the sign-in service are the
 * stand-ins of stubs/.
 */
public class AuthExampleActivity extends AppCompatActivity {
    private static final String REDIRECT_URI = "com.soltador.supbdatamanager:/oauth2redirect";

    private TextView sessionLine;
    private UserSession keycloakSession;
    private UserSession azureSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two calls come before the managers are built, because both managers are
        // initialised with SignInService's configuration.
        AndroidKeyStoreStandIn.register();
        StubServices.start();
        // The null checks let a recreated activity reuse the managers already in the store instead
        // of replacing them and their sessions.
        if (SecureAuthStore.INSTANCE.getKeycloak() == null) {
            SecureAuthStore.INSTANCE.setKeycloak(new Keycloak().init(this, SignInService.CLIENT_ID, SignInService.CLIENT_SECRET,
                    REDIRECT_URI, new String[] {"openid"}, SignInService.appAuthConfiguration()));
        }
        if (SecureAuthStore.INSTANCE.getAzureAd() == null) {
            SecureAuthStore.INSTANCE.setAzureAd(new AzureAD().init(this, SignInService.AZURE_CLIENT_ID, REDIRECT_URI,
                    new String[] {"openid"}, "common/", SignInService.appAuthConfiguration()));
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, not dp.
        screen.setPadding(48, 48, 48, 48);
        sessionLine = new TextView(this);
        screen.addView(sessionLine);
        addLogin(screen, "In-app login", KeycloakInAppLoginActivity.class);
        addLogin(screen, "Keycloak browser login", KeycloakLoginActivity.class);
        addLogin(screen, "Azure AD login", AzureADLoginActivity.class);
        setContentView(screen);

        // This activity is passed as the lifecycle owner, and each callback only updates its own
        // field before redrawing.
        SecureAuthStore.INSTANCE.observeKeycloak(this, session -> {
            keycloakSession = session;
            showSession();
        });
        AzureAD azureAd = SecureAuthStore.INSTANCE.getAzureAd();
        azureAd.getUserInfoLiveData().observe(this, session -> {
            azureSession = session;
            showSession();
        });
        // Adding the manager as an observer of this activity's lifecycle means it receives the
        // activity's lifecycle events.
        getLifecycle().addObserver(azureAd);
        // This call draws the line once even if neither subscription has delivered a session yet,
        // so it starts out as "Not signed in".
        showSession();
    }

    private void addLogin(LinearLayout screen, String label, Class<? extends Activity> login) {
        Button button = new Button(this);
        button.setText(label);
        // Each button starts its login screen with an explicit intent; the result comes back
        // through the session callbacks, not through this click.
        button.setOnClickListener(v -> startActivity(new Intent(this, login)));
        screen.addView(button);
    }

    private void showSession() {
        // A Keycloak session takes precedence over an Azure one; when both are null the line reads
        // "Not signed in".
        UserSession session = keycloakSession != null ? keycloakSession : azureSession;
        String text = session == null ? "Not signed in"
                : "Signed in: " + session.getUsername() + " (" + session.getFullName() + ")";
        // The line is printed only when the text changes, so repeated callbacks carrying the same
        // session do not log twice.
        if (!text.contentEquals(sessionLine.getText())) System.out.println("session: " + text);
        sessionLine.setText(text);
    }
}
