/*
 * Runs an Azure sign-in session through AppAuth, from setup and restore to token refresh and
 * fetching the signed-in user. init stores the default client settings and creates the
 * AuthorizationService and a fresh AuthState. It also sets a pending flag, so the first ON_RESUME
 * afterwards runs restoreAccount. restoreAccount reads the stored AuthState and then does one of
 * three things: refreshes it when expired, fetches the Graph user and schedules the next refresh
 * when still valid, or clears storage and may open the login activity. Every other member relies
 * on the lateinit fields that init assigns, so init must run first.
 */
package com.soltador.skfappkit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData
import com.soltador.skfappkit.DateTimeUtilsKt.timeForRefresh
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse

/**
 * Register an instance as a lifecycle observer after init; resumeAccount is the only lifecycle
 * hook it declares.
 */
class AzureAD : LifecycleObserver {

    lateinit var context: Context
        private set

    /**
     * Main-thread handler used for the delayed refresh; scheduleRefresh clears it first, so it
     * holds at most one pending refresh.
     */
    private lateinit var handler: Handler
    /**
     * Set by init and cleared by the first resumeAccount, so one restore runs per init call.
     */
    private var refreshPending: Boolean = false
    /**
     * Stored by the login activity; a scheduled refresh is sent only while this is non-null.
     */
    var loginIntent: Intent? = null
    var authService: AuthorizationService? = null
        private set
    /**
     * The getters below prefer the non-default fields and fall back to the default* values that
     * init assigns.
     */
    private var authEndpointPath: String? = null
    private var tokenEndpointPath: String? = null
    private var clientId: String? = null
    private var scopes: Array<String>? = null
    private var authority: String? = null
    private var defaultClientId: String? = null
    private var defaultAuthority: String? = null
    private var defaultScopes: Array<String>? = null
    var authState: AuthState? = null
        private set
    private lateinit var apiEndpoint: GraphApiEnvironment
    private var redirectUri: String? = null
    private var defaultRedirectUri: String? = null
    private var accountId: String? = null
    private lateinit var prefs: SecuredPreferenceStore
    lateinit var userInfoLiveData: MutableLiveData<UserSession>
        private set

    /**
     * Starts the session manager for the calling app's client; hand it to SecureAuthStore.setAzureAd
     * and add it to a lifecycle so that ON_RESUME restores the stored account.
     */
    @JvmOverloads
    fun init(
        context: Context,
        clientId: String,
        redirectUri: String,
        scopes: Array<String>,
        authority: String = "common/",
        appAuthConfiguration: AppAuthConfiguration = AppAuthConfiguration.DEFAULT
    ): AzureAD {
        // The application context is kept so this long-lived object does not hold on to an
        // activity.
        this.context = context.applicationContext
        handler = Handler(Looper.getMainLooper())
        defaultClientId = clientId
        defaultRedirectUri = redirectUri
        defaultScopes = scopes
        defaultAuthority = authority
        authEndpointPath = "oauth2/v2.0/authorize"
        tokenEndpointPath = "oauth2/v2.0/token"
        // Chosen once here, while buildServiceConfiguration checks the biometric flag again on
        // every call.
        apiEndpoint = if (SecureAuthStore.INSTANCE.isBiometricEnabled()) GraphApiEnvironment.TEST else GraphApiEnvironment.PROD
        prefs = SecureAuthStore.INSTANCE.getPreferenceStore(this.context)
        userInfoLiveData = MutableLiveData()
        authService = AuthorizationService(this.context, appAuthConfiguration)
        // Placeholder state; restoreAccount replaces it whenever a stored state is found.
        authState = AuthState(buildServiceConfiguration())
        refreshPending = true
        return this
    }

    private fun clearAuthState() {
        val editor = prefs.edit()
        editor.remove("azureAuthState")
        // commit writes synchronously, so the key is gone before promptLoginIfNeeded may start a
        // new login.
        editor.commit()
    }

    /**
     * The !! calls cannot fail after init, because the defaults are then non-null; SELECT_ACCOUNT
     * makes the sign-in page ask which account to use.
     */
    private fun buildAuthRequest(): AuthorizationRequest {
        val builder = AuthorizationRequest.Builder(
            buildServiceConfiguration(),
            getClientId()!!,
            "code",
            Uri.parse(getRedirectUri())
        )
        builder.setScopes(*getScopes()!!)
        builder.setPrompt(AuthorizationRequest.Prompt.SELECT_ACCOUNT)
        return builder.build()
    }

    private fun getAuthority(): String? {
        // An empty override counts as missing, so authority "" falls back to the default, for
        // example "common/".
        if(!authority.isNullOrEmpty())
        {
            return authority
        }
        else
        {
            Log.d("--Azure--","returning default authority")
            return defaultAuthority
        }
    }

    private fun getClientId(): String? {
        if(!clientId.isNullOrEmpty())
        {
            return clientId
        }
        else
        {
            return defaultClientId
        }
    }

    private fun getRedirectUri(): String? {
        if(!redirectUri.isNullOrEmpty())
        {
            return redirectUri
        }
        else
        {
            return defaultRedirectUri
        }
    }

    private fun getScopes(): Array<String>? {
        if(!scopes.isNullOrEmpty())
        {
            return scopes
        }
        else
        {
            return defaultScopes
        }
    }

    /**
     * Each URI is the environment URL, then the authority, then the path, for example url +
     * "common/" + "oauth2/v2.0/token". An authority without a trailing slash would run into the
     * path.
     */
    private fun buildServiceConfiguration(): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
            Uri.parse(
                (if (SecureAuthStore.INSTANCE.isBiometricEnabled()) AzureLoginEnvironment.TEST else AzureLoginEnvironment.PROD).url + getAuthority() + authEndpointPath
            ),
            Uri.parse(
                (if (SecureAuthStore.INSTANCE.isBiometricEnabled()) AzureLoginEnvironment.TEST else AzureLoginEnvironment.PROD).url + getAuthority() + tokenEndpointPath
            )
        )
    }

    private fun handleInvalidAccount() {
        DebugLog.instance.log("--Azure--","account for " + accountId + " is invalid and keystore information will be reset")
        // Clearing the live data tells observers that no user is signed in before storage is
        // wiped.
        userInfoLiveData.value = null
        clearAuthState()
        promptLoginIfNeeded()
    }

    /**
     * A login is opened only when the app is in the foreground and automatic login is on. NEW_TASK
     * is needed because the application context starts the activity.
     */
    private fun promptLoginIfNeeded() {
        val appInBackground = SecureAuthStore.INSTANCE.isAppInBackground()
        if (appInBackground) {
            DebugLog.instance.log("--Azure--","NOT re-prompting to log in because " + AppOptions.instance.isAutomaticLogin(context) + "  " + !SecureAuthStore.INSTANCE.isAppInBackground())
        } else if (AppOptions.instance.isAutomaticLogin(context)) {
            DebugLog.instance.log("--Azure--","re-prompting to log in")
            val loginIntent = Intent(context, AzureADLoginActivity::class.java)
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Handler(Looper.getMainLooper()).post {
                context.startActivity(loginIntent)
            }
        }
    }

    /**
     * Any missing piece ends the method silently with no retry. The request goes through the
     * shared instance's authService and not necessarily this object's.
     */
    private fun refreshExpiredAccount(state: AuthState?) {
        DebugLog.instance.log("--Azure--","azure account has expired but will refresh")
        try {
            val refreshRequest = state?.createTokenRefreshRequest() ?: return
            val azureAd = SecureAuthStore.INSTANCE.azureAd ?: return
            val authService = azureAd.authService ?: return
            authService.performTokenRequest(refreshRequest, AzureRefreshTokenCallback(this))
        } catch (e: IllegalStateException) {
            DebugLog.instance.log("--Azure--","could not refresh account")
            return
        }
    }

    // Restores the stored account, refreshing it when expired and resetting it when it is missing.
    private fun restoreAccount() {
        // Biometric-protected or open storage is read depending on the app option; this.authState
        // is replaced only when a state was found.
        val authState = (if (AppOptions.instance.isBiometricsRequired(context)) AuthStateStore(AccountType.Azure).readBiometricAuthState(context) else AuthStateStore(AccountType.Azure).readOpenAuthState(context))
                ?.also { this.authState = it }
        if (authState != null) {
            val expirationDate = authState.accessTokenExpirationTime
            val expires = if (expirationDate != null) Date(expirationDate) else null
            // Expired means the current time is past the stored expiration, or no expiration is
            // stored. Such a state is refreshed and never reset here. An unexpired state with no
            // last token response falls through to the reset below.
            if (expires == null || Date().after(expires)) {
                refreshExpiredAccount(authState)
                return
            } else {
                val response = authState.lastTokenResponse
                if (response != null) {
                    fetchUserInfo(response)
                    // The next refresh time comes from the expiry, and scheduleRefresh then queues
                    // the refresh on the handler.
                    val nextRefresh = timeForRefresh(expires)
                    scheduleRefresh(nextRefresh)
                    DebugLog.instance.log("--Azure--","azure account has not expired")
                    return
                }
            }
        }
        // Reached when no state is stored or a valid state has no token response.
        handleInvalidAccount()
    }

    // Requests a token refresh once the given date is reached.
    fun scheduleRefresh(nextRefresh: Date?) {
        if (nextRefresh != null) {
            // Removing every callback keeps a second call from queuing a duplicate refresh.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                // A refresh is sent only once a login result intent has been recorded and a state
                // with a refresh token exists.
                val authRequest = if (loginIntent != null) authState?.takeIf { it.refreshToken != null }?.createTokenRefreshRequest() else null
                if (authRequest != null) {
                    SecureAuthStore.INSTANCE.azureAd?.authService?.performTokenRequest(authRequest, AzureRefreshTokenCallback(this))
                }
            }, nextRefresh.time - System.currentTimeMillis())
        }
    }

    /**
     * Returns null when the response lacks an expiry, access token, ID token or refresh token; the
     * expiry is epoch milliseconds turned into a Date.
     */
    fun createAccount(
        response: TokenResponse,
        userInfo: AzureUserInfo
    ): UserSession? {
        return UserSession(
            userInfo.userPrincipalName,
            Date(response.accessTokenExpirationTime ?: return null),
            response.accessToken ?: return null,
            IdentityProvider.AZURE,
            userInfo.displayName,
            response.idToken ?: return null,
            response.refreshToken ?: return null,
            null
        )
    }

    fun fetchUserInfo(resp: TokenResponse) {
        val authMan = AuthManager.instance
        // The token must be on the shared AuthManager before the Retrofit instance is built, so
        // Graph calls carry it.
        authMan.setToken(resp.accessToken)
        val retrofit = authMan.createRetrofit(apiEndpoint.url)
        val api = retrofit.create(GraphMeService::class.java)
        // The Graph call runs off the main thread, which is why the failure path uses postValue.
        GlobalScope.launch {
            try {
                val user = api.me()
                val account = createAccount(resp, user)
                // On success the session goes to SecureAuthStore and this method does not set the
                // live data; a response missing a token saves nothing.
                if (account != null) {
                    SecureAuthStore.INSTANCE.setAzureDetails(account, context)
                }
            } catch (e: Exception) {
                Log.d("--Azure--","exception while fetching user info: " + e.localizedMessage)
                userInfoLiveData.postValue(null)
            }
        }
    }

    fun getAuthIntent(): Intent? {
        // Returns null when there is no authService; otherwise a new authorization request is
        // built with the current settings.
        return authService?.getAuthorizationRequestIntent(buildAuthRequest())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAccount() {
        Log.d(
            "--Azure--",
            "resume account triggered will be triggered: " + refreshPending
        )
        // Later resumes do nothing until init sets the flag again.
        if (refreshPending) {
            refreshPending = false
            restoreAccount()
        }
    }
}
