package com.soltador.skfappkit

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.soltador.skfappkit.DateTimeUtilsKt.timeForRefresh
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import java.util.Date

class Keycloak : LifecycleObserver  {
    fun setLoginIntent(intent: Intent?) {
        this.loginIntent = intent
    }
    private var resumePending: Boolean = false
    private var instance: Keycloak? = null
    private lateinit var handler: Handler
    private var customScopes: Array<String>? = null
    private var clientIdOverride: String? = null
    private lateinit var defaultClientId: String
    private lateinit var defaultScopes: Array<String>
    private lateinit var apiEndpoint: SsoEnvironment
    private var clientSecretOverride: String? = null
    private lateinit var defaultClientSecret: String
    // RedirectUri overrides
    private var redirectUriOverride: String? = null
    private lateinit var defaultRedirectUri: String

    /// the username of the account that has just been retrieved
    private var username: String? = null

    /// information about the last access
    private lateinit var preferences: SharedPreferences
    private lateinit var authPath: String
    private lateinit var tokenPath: String

    private var loginIntent: Intent? = null

    /// the authService
    var authService: AuthorizationService? = null
        private set


    /// accessible object that represents the current state
    var authState: AuthState? = null
        private set



    /// the account that is currently in session
    lateinit var accountLiveData: MutableLiveData<UserSession?>
        private set

    /// the context of the application in which the session is opened
    lateinit var context: Context
        private set



    /// <summary>
    /// start the session manager for the calling app's client; hand it to SecureAuthStore.setKeycloak
    /// </summary>
    /// <param name="appAuthConfiguration">AppAuth's settings for the token calls</param>
    @JvmOverloads
    fun init(
            context: Context,
            clientId: String,
            clientSecret: String,
            redirectUri: String,
            scopes: Array<String>,
            appAuthConfiguration: AppAuthConfiguration = AppAuthConfiguration.DEFAULT
    ): Keycloak {
        this.context = context.applicationContext
        handler = Handler(Looper.getMainLooper())
        preferences = SecureAuthStore.INSTANCE.getPreferenceStore(this.context)
        defaultClientId = clientId
        defaultClientSecret = clientSecret
        defaultRedirectUri = redirectUri
        defaultScopes = scopes
        authPath = "auth"
        tokenPath = "token"
        apiEndpoint = if (SecureAuthStore.INSTANCE.isBiometricEnabled()) SsoEnvironment.TEST else SsoEnvironment.PROD
        authService = AuthorizationService(this.context, appAuthConfiguration)
        authState = AuthState(serviceConfiguration)
        accountLiveData = MutableLiveData()
        instance = this
        resumePending = true
        return this
    }

    /// construct the service configuration
    private val serviceConfiguration: AuthorizationServiceConfiguration
        get() {
            // The environment is picked again on every access from
            // SecureAuthStore.INSTANCE.isBiometricEnabled(), so both endpoints always share one base URL
            // and a change applies to the next request built.
            val config = AuthorizationServiceConfiguration(
                    Uri.parse(
                            (if (SecureAuthStore.INSTANCE.isBiometricEnabled()) KeycloakEnvironment.TEST else KeycloakEnvironment.PROD).url + authPath
                    ), Uri.parse((if (SecureAuthStore.INSTANCE.isBiometricEnabled()) KeycloakEnvironment.TEST else KeycloakEnvironment.PROD).url + tokenPath)
            )
            return config
        }

    /// <summary>
    /// if the time for expiration of an auth state object has been reached, attempt to call a grant to refresh the tokens otherwise get the user info
    /// </summary>
    /// <param name="expiryStamp">the time stamp indicating the time at which the tokens expire</param>
    /// <param name="state">the auth state whose tokens are checked</param>
    /// <returns>null if the auth state holds no token response</returns>
    private fun handleAuthStateExpiry(expiryStamp: Long, state: AuthState): Unit? {
        val expiry = Date(expiryStamp)
        // Date.after is strict, so a token expiring exactly now still counts as valid. The expired
        // branch returns Unit even when the refresh silently sends nothing, so no fallback
        // follows.
        if (Date().after(expiry)) refreshAuthState(state) else {
            // Returning null here, rather than Unit, is what sends restoreSession on to the token
            // response fallback.
            val tokenResponse = state.lastTokenResponse ?: return null
            fetchUserInfo(tokenResponse)
            scheduleGrant(timeForRefresh(expiry), AuthMode.Auth)
            DebugLog.instance.log(
                    "--Keycloak--",
                    "keycloak account has not expired"
            )
        }
        return Unit
    }

    /// <summary>
    /// if the time for expiration of an auth state object has been reached, attempt to call a grant to refresh the tokens otherwise get the user info
    /// </summary>
    /// <param name="expiryStamp">the time stamp indicating the time at which the tokens expire</param>
    /// <param name="token">the token response whose tokens are checked</param>
    private fun handleTokenExpiry(expiryStamp: Long, token: TokenResponse) {
        val expiry = Date(expiryStamp)
        if (Date().after(expiry)) refreshTokens(token) else {
            fetchUserInfoForPassword(token)
            scheduleGrant(timeForRefresh(expiry), AuthMode.UserPassword)
            DebugLog.instance.log(
                    "--Keycloak--",
                    "keycloak account has not expired"
            )
        }
    }

    /// reset the account information if anything needs to be reset
    private fun resetAccount() {
        DebugLog.instance.log(
                "--Keycloak--",
                "account for " + username + " is invalid and keystore information will be reset"
        )
        accountLiveData.value = null
        // Storage is cleared before the re-login prompt so the new login does not start from the
        // old state. Only the "keycloakAuthState" key is removed.
        clearAuthStateStorage()
        promptReLogin()
    }

    private fun promptReLogin() {
        // No login screen is started while the app is in the background. In the foreground it is
        // started only when automatic login is enabled.
        if (SecureAuthStore.INSTANCE.isAppInBackground) {
            DebugLog.instance.log(
                    "--Keycloak--",
                    "NOT re-prompting to log in because " + AppOptions.instance.isAutomaticLogin(
                            context
                    ).toString() + "  " + !SecureAuthStore.INSTANCE.isAppInBackground
            )
        } else if (AppOptions.instance.isAutomaticLogin(context)) {
            DebugLog.instance.log("--Keycloak--", "re-prompting to log in")
            val intent = Intent(context, KeycloakLoginActivity::class.java)
            // Required because the activity is started from a Context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Handler(Looper.getMainLooper()).post { context.startActivity(intent) }
        }
    }

    /// use an auth state to refresh the account
    private fun refreshAuthState(state: AuthState?) {
        DebugLog.instance.log(
                "--Keycloak--",
                "keycloak account has expired but will refresh with its accessToken"
        )
        try {
            // AppAuth throws IllegalStateException when the state has no refresh token; that is
            // caught below and only logged. Any missing secret or service returns without a
            // request or callback.
            val request = state?.createTokenRefreshRequest()
                    ?: return
            // The secret and service come from SecureAuthStore.INSTANCE.keycloak, not from this object,
            // while the callback is bound to this object.
            val clientSecretBasic =
                    SecureAuthStore.INSTANCE.keycloak?.clientSecret?.let { ClientSecretBasic(it) }
                            ?: return
            val service = SecureAuthStore.INSTANCE.keycloak?.authService ?: return
            service.performTokenRequest(
                    request,
                    clientSecretBasic,
                    KeycloakRefreshTokenCallback(this)
            )
        } catch (ex: IllegalStateException) {
            DebugLog.instance.log("--Keycloak--", "could not refresh account")
        }
    }

    /// use a token response to refresh the account
    private fun refreshTokens(token: TokenResponse) {
        val debugger: DebugLog = DebugLog.instance
        debugger.log("--Keycloak--", "==REFRESH_TOKENS==")
        try {
            // With a refresh token set and no grant type, AppAuth infers the refresh_token grant.
            // A null refresh token makes build() throw IllegalStateException, caught below.
            val request = TokenRequest.Builder(serviceConfiguration, clientId).apply {
                setRefreshToken(token.refreshToken)
            }.build()
            debugger.log("--Keycloak--", "==REFRESH_TOKENS== keycloak account has expired but will refresh with its refreshToken")
            val clientSecret = SecureAuthStore.INSTANCE.keycloak?.clientSecret ?: run {
                debugger.log("--Keycloak--", "==REFRESH_TOKENS== client service not available")
                return
            }
            val clientSecretBasic = ClientSecretBasic(clientSecret)
            val service = SecureAuthStore.INSTANCE.keycloak?.authService ?: run {
                debugger.log("--Keycloak--", "==REFRESH_TOKENS== auth service not accessible")
                return
            }
            Log.d("--Keycloak--", "==REFRESH_TOKENS== performing token request")
            service.performTokenRequest(
                    request,
                    clientSecretBasic,
                    KeycloakPasswordTokenCallback(this)
            )
        } catch (ex: IllegalStateException) {
            debugger.log("--Keycloak--", "==REFRESH_TOKENS== could not refresh account")
        }
    }


    /**
     * A null anywhere in the first chain (no stored auth state, no expiration time, or no last
     * token response) falls back to the stored token response. resetAccount runs only when that
     * also has no token or no expiration time.
     */
    private fun restoreSession() {
        (loadAuthState())?.let { state -> state.accessTokenExpirationTime?.let { handleAuthStateExpiry(it, state) } } ?:
        (loadTokenResponse())?.let { token -> token.accessTokenExpirationTime?.let { handleTokenExpiry(it, token) } } ?: resetAccount()

    }

    /**
     * Both loaders must use the same isBiometricsRequired choice, or the token would be read from
     * a different store than the one written.
     */
    private fun loadAuthState():AuthState? {
        return (if (AppOptions.instance.isBiometricsRequired(context)) AuthStateStore(AccountType.Keycloak).readBiometricAuthState(context) else AuthStateStore(AccountType.Keycloak).readOpenAuthState(context))
                ?.also { authState = it }
    }

    private fun loadTokenResponse(): TokenResponse? {
        return if (AppOptions.instance.isBiometricsRequired(context))  TokenStorage().loadBiometricToken(context) else  TokenStorage().loadOpenToken(context)
    }

    /// <summary>
    /// remove the authState saved in the preferences
    /// </summary>
    private fun clearAuthStateStorage() {
        val prefsEditor = preferences.edit()
        prefsEditor.remove("keycloakAuthState")
        prefsEditor.commit()
    }

    /// refresh the tokens of the current auth state and pass them to the callback of the grant type
    private fun performTokenRequest(grantType: AuthMode) {
        // Reads from instance, not this. No request is made unless instance is set, has a login
        // intent and has an auth state with a refresh token.
        var refreshRequest:TokenRequest? = null
        if (instance != null) {
            refreshRequest = if (instance!!.loginIntent != null) instance!!.authState
                    ?.takeIf { it.refreshToken != null }?.createTokenRefreshRequest() else null
        }
        refreshRequest ?: return

        val clientSecretBasic = instance?.clientSecret?.let { ClientSecretBasic(it) }
        val authService = instance?.authService

        // A missing secret or service drops the request silently, with no callback.
        if(clientSecretBasic !=null && authService != null){
           authService.performTokenRequest(refreshRequest,clientSecretBasic,createCallback(grantType))
        }

    }


    /// build an authorization request from several overriden values
    private fun buildAuthRequest(): AuthorizationRequest {
        val request = AuthorizationRequest.Builder(
            serviceConfiguration,
            clientId,
            ResponseTypeValues.CODE, Uri.parse(redirectUri)
        ).apply {
            setScopes(*scopes)
        }.build()

        return request
    }

    /// get the client id used in making the request
    private val clientId: String get() =
        clientIdOverride?.takeIf { it.isNotEmpty() } ?: defaultClientId


    /// get the redirect uri used in making the request
    private val redirectUri: String get() = redirectUriOverride?.takeIf { it.isNotEmpty() } ?: defaultRedirectUri


    /// which holder should be used to receive the tokens
    private fun createCallback(grantType: AuthMode): AuthorizationService.TokenResponseCallback {
        return when (grantType) {
            AuthMode.Auth -> KeycloakRefreshTokenCallback(instance)
            AuthMode.UserPassword -> KeycloakPasswordTokenCallback(instance)
        }
    }

    /// get the scopes used in making the request
    private val scopes: Array<String>
        get() = customScopes?.takeIf { it.isNotEmpty() } ?: defaultScopes

    /// request the tokens with the password grant
    fun loginWithPassword(username: String, password: String) {
        // The password grant always asks only for the openid scope and ignores custom and default
        // scopes. Credentials go as extra form parameters, and the client secret goes as HTTP
        // Basic auth.
        val tokenRequest = TokenRequest.Builder(serviceConfiguration, clientId)
            .apply {
                setAdditionalParameters(mapOf("username" to username, "password" to password))
                setGrantType("password") // AppAuth 0.11 has no constant for the password grant
                setScope(AuthorizationRequest.Scope.OPENID)
            }
            .build()

        // With no authService, nothing is sent and no callback fires.
        authService?.performTokenRequest(
            tokenRequest,
            ClientSecretBasic(clientSecret),
            KeycloakPasswordTokenCallback(this)
        )
    }

    /// <summary>
    /// observe the account that has been returned from the keycloak service
    /// </summary>
    /// <param name="lifecycleOwner">the owner of the lifecycle</param>
    /// <param name="observer">the observer waiting for the result</param>
    fun observeAccount(lifecycleOwner: LifecycleOwner, observer: Observer<in UserSession?>) {
        // Removing this owner's observers first keeps repeated calls from stacking observers.
        // Registering this object lets ON_RESUME reach resumeAccount.
        accountLiveData.removeObservers(lifecycleOwner)
        accountLiveData.observe(lifecycleOwner, observer)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /// <summary>
    /// schedule a grant for refreshing the tokens
    /// </summary>
    /// <param name="timeForGrant">the time at which the grant is executed</param>
    /// <param name="grantType">the nature of the grant</param>
    fun scheduleGrant(timeForGrant: Date?, grantType: AuthMode) {
        // A null time schedules nothing and leaves any earlier pending grant in place.
        if (timeForGrant != null) {
            // Clears every pending callback on this handler, so at most one grant is waiting and a
            // later call replaces an earlier one.
            handler.removeCallbacksAndMessages(null)
            // The delay is the target time minus now: a grant 30 s ahead gives 30000 ms. Handler
            // clamps a negative delay from a past time to 0, so the grant runs at once.
            handler.postDelayed(
                    {
                        // Auth grants go through performTokenRequest and its auth state;
                        // UserPassword grants refresh from the stored token response.
                        when (grantType) {
                            AuthMode.UserPassword -> {
                                val token = loadTokenResponse()
                                if (token != null) {
                                    refreshTokens(token)
                                }
                            }
                            AuthMode.Auth -> {
                                performTokenRequest(grantType)
                            }
                        }
                    },
                    timeForGrant.time - System.currentTimeMillis()
            )
        }
    }

    /// <summary>
    /// build the account object out of the token response and user info
    /// </summary>
    /// <param name="response">the object with the accessToken and refreshToken</param>
    /// <param name="userInfo">the user info that may be used to identify an account</param>
    /// <returns>an account or null if information is not present</returns>
    fun buildAccount(response: TokenResponse, userInfo: OidcUserInfo): UserSession? {
        // Returns null when the access token, ID token, expiration time or refresh token is
        // missing, so only complete sessions are built.
        response.accessToken ?: return null
        response.idToken ?: return null
        response.accessTokenExpirationTime ?: return null
        val expiry = Date(response.accessTokenExpirationTime!!)
        return UserSession(
                userInfo.preferredUsername,
                expiry,
                response.accessToken!!,
                IdentityProvider.KEYCLOAK,
                userInfo.firstName + " " + userInfo.lastName,
                response.idToken!!,
                response.refreshToken ?: return null,
                userInfo.countryIso
        )
    }

    /// <summary>
    /// use the token to fetch the user info
    /// </summary>
    /// <param name="resp">the token used to access the user info</param>
    fun fetchUserInfo(resp: TokenResponse) {
        // The access token is set on AuthManager2 before the Retrofit service is created, so user
        // info is fetched with this response's token.
        AuthManager2.INSTANCE.setAccessToken(resp.accessToken)
        val service = AuthManager2.INSTANCE.createRetrofit(apiEndpoint.url)
                .create(UserInfoService::class.java)
        // GlobalScope is not tied to any lifecycle, so the fetch keeps running after the caller
        // goes away.
        GlobalScope.launch {
            try {
                val info = service.fetchUserInfo()
                val account = buildAccount(resp, info)
                // An incomplete account stores nothing and leaves accountLiveData unchanged. Only
                // an exception clears it.
                if (account != null) {
                    Log.d("==userpassword==",account.username)
                    SecureAuthStore.INSTANCE.setKeycloakDetails(account,context)
                }
            } catch (exception: Exception) {
                Log.d(
                        "--Keycloak--",
                        "exception while fetching user info: " + exception.localizedMessage
                )
                accountLiveData.postValue(null)
            }
        }
    }

    /**
     * Same as fetchUserInfo, except the token response is stored along with the account details.
     */
    fun fetchUserInfoForPassword(resp: TokenResponse) {
        AuthManager2.INSTANCE.setAccessToken(resp.accessToken)
        val service = AuthManager2.INSTANCE.createRetrofit(apiEndpoint.url)
                .create(UserInfoService::class.java)
        GlobalScope.launch {
            try {
                val info = service.fetchUserInfo()
                val account = buildAccount(resp, info)
                if (account != null) {
                    Log.d("==userpassword==",account.username)
                    SecureAuthStore.INSTANCE.setKeycloakPasswordDetails(account,context,resp)
                }
            } catch (exception: Exception) {
                Log.d(
                        "--Keycloak--",
                        "exception while fetching user info: " + exception.localizedMessage
                )
                accountLiveData.postValue(null)
            }
        }
    }

    /// <summary>
    /// on the resuming of the app, restore the session if a restore is pending
    /// </summary>
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAccount() {
        Log.d("--Keycloak--", "resume account triggered will be triggered: $resumePending")
        if (resumePending) {
            // The flag is cleared before restoring, so each pending flag leads to one restore.
            resumePending = false
            restoreSession()
        }
    }

    /**
     * Returns null until authService is set.
     */
    fun buildAuthIntent(): Intent? {
        return authService?.getAuthorizationRequestIntent(buildAuthRequest())
    }


    /**
     * An empty override counts as absent and falls back to the default. The client ID, redirect
     * URI and scopes follow the same rule.
     */
    val clientSecret :String
    get() = clientSecretOverride?.takeIf { it.isNotEmpty() } ?: defaultClientSecret
}
