/*
 * Shows a username and password form, sends the entered credentials to SecureAuthStore for a
 * Keycloak login, and closes itself once a session arrives. onCreate registers an observer on the
 * store's Keycloak session. onClick sets loginRequested and starts the login; the observer acts
 * only after that flag is set, finishing on a non-null session and showing a failure message on
 * null. Other buttons close the screen, open a support page in a browser, or switch to guest mode.
 * Views are looked up through findViewCached, which remembers findViewById results by id.
 */
package com.soltador.skfappkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import widgets.EditText.MaterialEditText;

/**
 * In-app login screen for logging in with Keycloak.
 */
public final class KeycloakInAppLoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stays false until the login button is pressed, so the observer ignores any session value
     * delivered before the user asks to log in.
     */
    private boolean loginRequested = false;
    private final String logTag = "KeycloakInAppLogin";

    /**
     * The observer reads the flag through isLoginRequested on every change, so a value that
     * arrives after a click is always checked against the current flag.
     */
    private final Observer<UserSession> createLoginObserver() {
        return new Observer<UserSession>() {
            @Override
            public final void onChanged(UserSession session) {
                if (KeycloakInAppLoginActivity.isLoginRequested(KeycloakInAppLoginActivity.this)) {
                    if (session != null) {
                        KeycloakInAppLoginActivity activity = KeycloakInAppLoginActivity.this;
                        TextView errorTextView = (TextView)activity.findViewCached(R.id.errorTextView);
                        Intrinsics.checkNotNullExpressionValue(errorTextView, "errorTextView");
                        // INVISIBLE hides the text but keeps its layout space.
                        errorTextView.setVisibility(View.INVISIBLE);
                        KeycloakInAppLoginActivity.this.finish();
                    } else {
                        KeycloakInAppLoginActivity activity = KeycloakInAppLoginActivity.this;
                        int errorViewId = R.id.errorTextView;
                        TextView errorTextView = (TextView)activity.findViewCached(errorViewId);
                        Intrinsics.checkNotNullExpressionValue(errorTextView, "errorTextView");
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView = (TextView)activity.findViewCached(errorViewId);
                        Intrinsics.checkNotNullExpressionValue(errorTextView, "errorTextView");
                        errorTextView.setText(activity.getString(R.string.login_failed_error));
                    }
                }

            }
        };
    }

    private final String getAppName() {
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        Intrinsics.checkNotNullExpressionValue(applicationInfo, "applicationContext.applicationInfo");
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest label is a literal string, so nonLocalizedLabel is
        // used; otherwise the resource id is resolved into a localised name.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : this.getApplicationContext().getString(stringId);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click does nothing.
        Integer viewId = v != null ? v.getId() : null;
        int targetId = R.id.loginButton;
        if (viewId != null && viewId == targetId) {
            // The flag is set before the fields are checked, so even an attempt with empty fields
            // arms the observer for later session changes.
            this.loginRequested = true;
            MaterialEditText emailField = (MaterialEditText)this.findViewCached(R.id.inAppEmailField);
            Intrinsics.checkNotNullExpressionValue(emailField, "inAppEmailField");
            CharSequence email = emailField.getText();
            if (email != null) {
                MaterialEditText passwordField = (MaterialEditText)this.findViewCached(R.id.inAppPasswordField);
                Intrinsics.checkNotNullExpressionValue(passwordField, "inAppPasswordField");
                CharSequence password = passwordField.getText();
                if (password != null) {
                    // Both fields must be non-empty. Example: an email with an empty password
                    // shows missing_credentials_error and sends no login request.
                    if (email.length() > 0 && password.length() > 0) {
                        SecureAuthStore authStore = SecureAuthStore.INSTANCE;
                        // The outcome arrives later through the observer registered in onCreate,
                        // not as a return value.
                        authStore.loginKeycloak(email.toString(), password.toString());
                    } else {
                        int errorViewId = R.id.errorTextView;
                        TextView errorTextView = (TextView)this.findViewCached(errorViewId);
                        Intrinsics.checkNotNullExpressionValue(errorTextView, "errorTextView");
                        errorTextView.setVisibility(View.VISIBLE);
                        TextView errorText = (TextView)this.findViewCached(errorViewId);
                        Intrinsics.checkNotNullExpressionValue(errorText, "errorTextView");
                        errorText.setText(this.getString(R.string.missing_credentials_error));
                    }
                }
            }
        } else {
            targetId = R.id.closeButton;
            if (viewId != null && viewId == targetId) {
                this.finish();
            } else {
                targetId = R.id.supportButton;
                if (viewId != null && viewId == targetId) {
                    Uri supportUri = Uri.parse("https://www.vendor.example/appsupport");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, supportUri);
                    this.startActivity(browserIntent);
                } else {
                    targetId = R.id.guestButton;
                    if (viewId != null && viewId == targetId) {
                        AppOptions options = AppOptions.instance;
                        Context applicationContext = this.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        // Guest mode is stored before finishing, so anything observing the store's
                        // state sees true while this screen closes.
                        options.storeGuestMode(true, applicationContext);
                        this.finish();
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecureAuthStore authStore = SecureAuthStore.INSTANCE;
        // The observer can be registered before setContentView because it touches views only after
        // a click has set loginRequested.
        authStore.observeKeycloak(this, this.createLoginObserver());
        this.setContentView(R.layout.keycloak_in_app_login);
        DebugLog logger = DebugLog.instance;
        String tag = this.logTag;
        AppOptions options = AppOptions.instance;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The property read, which decrypts, runs even when DebugLog drops the message, because
        // the string is built before log is called.
        logger.log(tag, "showing Keycloak in-app login. Authorisation required: " + options.isAuthenticationRequired(applicationContext));
        TextView headerText = (TextView)this.findViewCached(R.id.headerText);
        Intrinsics.checkNotNullExpressionValue(headerText, "headerText");
        headerText.setText(this.getAppName());
        TextView errorTextView = (TextView)this.findViewCached(R.id.errorTextView);
        Intrinsics.checkNotNullExpressionValue(errorTextView, "errorTextView");
        // The error text starts hidden and is shown only after an incomplete form or a failed
        // login.
        errorTextView.setVisibility(View.INVISIBLE);
    }

    private HashMap viewCache;

    /**
     * Static accessor that lets the anonymous observer read the private flag.
     */
    public static final boolean isLoginRequested(KeycloakInAppLoginActivity activity) {
        return activity.loginRequested;
    }

    /**
     * Ids are boxed as map keys. A null lookup is stored as null and retried on the next call, so
     * calls made before setContentView do not keep a missing view.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
