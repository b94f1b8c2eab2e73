package com.soltador.skfappkit.example;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltador.skfappkit.Keycloak;
import com.soltador.skfappkit.KeycloakInAppLoginActivity;
import com.soltador.skfappkit.SecureAuthStore;
import com.soltador.stubs.AndroidKeyStoreStandIn;
import com.soltador.stubs.SignInService;
import com.soltador.stubs.StubServices;

/**
 * The example caller of the auth kit (README): starts the Keycloak session manager for its client,
 * hands it to SecureAuthStore, opens the in-app login and shows the session's user. Here the
 * keystore and the sign-in service are the stand-ins of stubs/.
 */
public class AuthExampleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidKeyStoreStandIn.register();
        StubServices.start();
        if (SecureAuthStore.INSTANCE.getKeycloak() == null) {
            SecureAuthStore.INSTANCE.setKeycloak(new Keycloak().init(this, SignInService.CLIENT_ID, SignInService.CLIENT_SECRET,
                    "com.soltador.supbdatamanager:/oauth2redirect", new String[] {"openid"}, SignInService.appAuthConfiguration()));
        }
        TextView user = new TextView(this);
        user.setPadding(48, 48, 48, 48);
        setContentView(user);
        SecureAuthStore.INSTANCE.observeKeycloak(this, session -> {
            String text = session == null ? "Not signed in"
                    : "Signed in: " + session.getUsername() + " (" + session.getFullName() + ")";
            user.setText(text);
            System.out.println("session: " + text);
        });
        if (savedInstanceState == null) {
            startActivity(new Intent(this, KeycloakInAppLoginActivity.class));
        }
    }
}
