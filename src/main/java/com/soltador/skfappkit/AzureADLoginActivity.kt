/*
 * Shows the Azure sign-in screen with login, cancel and guest buttons. Login starts the AppAuth
 * authorization intent with request code 1001. Its result goes to handleAuthResponse, which
 * records the intent on the shared AzureAD, starts the code-for-token exchange and updates the
 * shared AuthState. Cancel is hidden when authentication is required, and guest stores guest mode
 * before closing.
 */
package com.soltador.skfappkit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.UserManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class AzureADLoginActivity : AppCompatActivity(), View.OnClickListener {

    private val tag = "AzureLoginActivity"
    private val authRequestCode = 100
    /**
     * Read by saveAccountAndFinish; while it or any of its fields is null, nothing is saved.
     */
    private var account: UserSession? = null

    /**
     * A null result is ignored. When no authorization response can be read, no token request is
     * sent, but the state is still updated with any exception.
     */
    private fun handleAuthResponse(data: Intent?) {
        if (data != null) {
            val resp = AuthorizationResponse.fromIntent(data)
            // The intent is recorded before the exchange starts, because AzureAD's scheduled
            // refresh runs only once loginIntent is set.
            SecureAuthStore.INSTANCE.azureAd?.loginIntent = data
            if (resp != null) {
                SecureAuthStore.INSTANCE.azureAd?.authService?.performTokenRequest(
                    resp.createTokenExchangeRequest(),
                    AzureLoginTokenCallback(this)
                )
            }
            val ex = AuthorizationException.fromIntent(data)
            val state = SecureAuthStore.INSTANCE.azureAd?.authState
            state?.update(resp, ex)
        }

    }

    fun saveAccountAndFinish() {
        // return@run yields null as soon as one field is missing, so a partial session is never
        // stored; the activity finishes either way.
        val account = run {
            UserSession(
                this.account?.username ?: return@run null,
                this.account?.expiresOn ?: return@run null,
                this.account?.accessToken ?: return@run null,
                IdentityProvider.AZURE,
                this.account?.fullName ?: return@run null,
                this.account?.idToken ?: return@run null,
                this.account?.refreshToken ?: return@run null,
                null
            )
        }
        if (account != null) {
            SecureAuthStore.INSTANCE.setAzureDetails(account, this)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the code used by the login button; the two codes are checked separately.
        if (requestCode == 1001) {
            handleAuthResponse(data)
        }

        if (requestCode == authRequestCode) {
            saveAccountAndFinish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.loginButton -> {
                SecureAuthStore.INSTANCE.azureAd?.getAuthIntent()?.let { startActivityForResult(it, 1001) }
            }
            R.id.cancelButton -> {
                finish()
            }
            R.id.guestButton -> {
                AppOptions.instance.storeGuestMode(
                    true,
                    applicationContext
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_azure_login)
        DebugLog.instance.log(
            tag, "showing Azure login. Authorization required: " + AppOptions.instance.isAuthenticationRequired(
                applicationContext
            )
        )
        val cancel = findViewById<TextView>(R.id.cancelButton)!!
        // When authentication is required the user cannot dismiss the screen without signing in or
        // choosing guest.
        cancel.visibility = if (AppOptions.instance.isAuthenticationRequired(applicationContext)) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        val userManager = getSystemService(Context.USER_SERVICE) as UserManager
        // The managed app restrictions are only read and logged by count here.
        val restrictions = userManager.getApplicationRestrictions(packageName)
        DebugLog.instance.log(
            tag,
            "Restrictions found: " + restrictions.size()
        )
    }

}
