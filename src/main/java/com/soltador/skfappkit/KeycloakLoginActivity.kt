/*
 * Runs the Keycloak sign-in screen through the shared SecureAuthStore.INSTANCE.keycloak client.
 * The login button starts that client's authorization intent with request code 1002. Its result is
 * stored, exchanged for tokens through KeycloakLoginTokenCallback and merged into the auth state.
 * A result under request code 100 instead builds a UserSession from the account fields, saves it
 * and closes the screen. Cancel closes the screen, and the guest button records guest mode before
 * closing.
 */
package com.soltador.skfappkit

import android.content.Intent
import android.os.Bundle
import android.os.UserManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic

class KeycloakLoginActivity : AppCompatActivity(), View.OnClickListener {

    private val logTag = "KeycloakLoginActivity"
    /**
     * Source of every field that saveSessionAndFinish copies; while it is null, no session is
     * saved.
     */
    private var account: UserSession? = null
    private val requestCode = 100

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These are two separate checks, so each request code (1002 or 100) triggers only its own
        // handler.
        if (requestCode == 1002){
            handleAuthResponse(data)
        }
        if (requestCode == this.requestCode) {
            saveSessionAndFinish()
        }
    }

    private fun handleAuthResponse(data: Intent?){
        // With a null result intent, nothing is stored or updated.
        if (data != null) {
            var authResponse = AuthorizationResponse.fromIntent(data)
            var authException = AuthorizationException.fromIntent(data)
            SecureAuthStore.INSTANCE.keycloak?.setLoginIntent(data)

            if (authResponse != null) {
                // The token exchange runs only when an authorization response came back and a
                // client secret is set; the auth state is updated below either way.
                val request = SecureAuthStore.INSTANCE.keycloak?.clientSecret?.let { ClientSecretBasic(it) }
                request?.let {
                    SecureAuthStore.INSTANCE.keycloak?.authService!!.performTokenRequest(
                        authResponse.createTokenExchangeRequest(), it, KeycloakLoginTokenCallback(this))
                }
            }
            // Receives both the response and the exception, either of which may be null.
            SecureAuthStore.INSTANCE.keycloak?.authState?.update(authResponse, authException)
        }
    }

    private fun saveSessionAndFinish(){
        val expiresOn = account?.expiresOn
        val username = account?.username
        val accessToken = account?.accessToken
        val idToken = account?.idToken
        val refreshToken = account?.refreshToken
        val fullName = account?.fullName

        var session: UserSession? = null
        // All six fields must be non-null to build a session; only tenant may be null.
        if (expiresOn != null && username != null && accessToken != null &&
            idToken != null && refreshToken != null && fullName != null) {
            session = UserSession(username, expiresOn,accessToken,
                IdentityProvider.KEYCLOAK,
                fullName, idToken, refreshToken,account?.tenant)
        }

        if (session != null)
            SecureAuthStore.INSTANCE.setKeycloakDetails(session, this)

        // Reached whether or not a session was saved.
        finish()
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.buttonKeycloakLogin){
            SecureAuthStore.INSTANCE.keycloak?.buildAuthIntent()?.let { startActivityForResult(it, 1002) }
        }else if (id == R.id.textViewKeycloakCancel){
            finish()
        }else if (id == R.id.buttonKeycloakGuest){
            AppOptions.instance.storeGuestMode(true, applicationContext)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keycloak_login)

        DebugLog.instance.log(logTag, "showing Keycloak login. Authorisation required: ${AppOptions.instance.isAuthenticationRequired(applicationContext)}")

        var cancel = findViewById<TextView>(R.id.textViewKeycloakCancel)!!
        // When authentication is required, the cancel link is hidden, leaving the login and guest
        // buttons as the ways out.
        cancel.visibility = if (AppOptions.instance.isAuthenticationRequired(applicationContext)) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        var userManager = getSystemService(USER_SERVICE) as UserManager
        // The managed restrictions are only counted for the log here.
        val restrictions = userManager.getApplicationRestrictions(packageName)
        DebugLog.instance.log(logTag, "Restrictions found: ${restrictions.size()}")
    }
}
