/*
 * Central singleton for the package's authentication storage, holding in static fields the
 * keystore handle, the cipher helpers and the registered AzureAD and Keycloak managers. Keys use
 * two levels: an RSA pair per mode and alias suffix in the Android keystore wraps a software AES
 * key kept in the secured preference store, and AuthStateStore calls the create pair on write and
 * the get pair on read. The set*Details methods run after login: they post the session to LiveData
 * on the main thread, record the account type, then pass storage and refresh scheduling to a
 * background task. createKeys, getPrivateKeyEntry and getPublicKey form a separate single-key API
 * on fixed aliases per mode.
 */
package com.soltador.skfappkit;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import devliving.online.securedpreferencestore.DefaultRecoveryHandler;
import devliving.online.securedpreferencestore.SecuredPreferenceStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import net.openid.appauth.AuthState;
import net.openid.appauth.TokenResponse;

public final class SecureAuthStore {
    /**
     * Seed handed to SecuredPreferenceStore.init when the shared store is first created.
     */
    private static final byte[] seedData = "SecuredSeedData".getBytes(Charsets.UTF_8);
    private static String logTag = "===ExampleAuthentication===";
    /**
     * Shared by every caller: this helper encrypts stored values, and the RSA helper below wraps
     * and unwraps the AES keys.
     */
    private static CryptoHelper aesCipher = new CryptoHelper("AES/CBC/PKCS7Padding");
    private static CryptoHelper rsaCipher = new CryptoHelper("RSA/ECB/PKCS1Padding");
    /**
     * The keystore is loaded on the first getKeyStore call. Kotlin's default lazy is synchronized,
     * and a load that throws is not cached, so the next access tries again.
     */
    private static final Lazy keyStoreLazy = LazyKt.lazy(KeyStoreLoader.INSTANCE);
    private static MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    private static boolean biometricEnabled;
    private static Keycloak keycloak;
    private static AzureAD azureAd;

    /**
     * Only instance; all state is static, so it serves as the access point.
     */
    public static final SecureAuthStore INSTANCE;

    private SecureAuthStore() {
    }

    private final void storeAzureAsync(UserSession details, Context context, AuthState authState) {
        AzureStoreTask azureStoreTask = new AzureStoreTask(context, authState, details);
        // The static AsyncTask.execute uses the shared serial executor, so the three store tasks
        // run off the caller's thread one at a time, in the order they were submitted.
        AsyncTask.execute(azureStoreTask);
    }

    private final void storeKeycloakAsync(UserSession details, Context context, AuthState authState) {
        KeycloakStoreTask keycloakStoreTask = new KeycloakStoreTask(context, authState, details);
        AsyncTask.execute(keycloakStoreTask);
    }

    private final void storeKeycloakPasswordAsync(UserSession details, Context context, TokenResponse resp) {
        KeycloakPasswordStoreTask keycloakPasswordStoreTask = new KeycloakPasswordStoreTask(context, resp, details);
        AsyncTask.execute(keycloakPasswordStoreTask);
    }

    /**
     * Generates an RSA pair under the fixed alias BIOMETRIC_SINGULAR_KEY or OPEN_SINGULAR_KEY,
     * apart from the boss keys, and calling it again replaces that pair. The BIOMETRIC private key
     * works only within 60 seconds of user authentication. Checked keystore exceptions escape
     * unchecked through rethrow.
     */
    public final void createKeys(KeyMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");

        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

            kpg.initialize(new KeyGenParameterSpec.Builder(mode == KeyMode.BIOMETRIC ? "BIOMETRIC_SINGULAR_KEY" : "OPEN_SINGULAR_KEY",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setUserAuthenticationRequired(mode == KeyMode.BIOMETRIC)
                    .setUserAuthenticationValidityDurationSeconds(60)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            kpg.generateKeyPair();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    public final CryptoHelper getAesCipher() {
        return aesCipher;
    }


    /**
     * True only when the process lifecycle is exactly CREATED, the state ProcessLifecycleOwner
     * enters after the app's last activity stops. Before the first start (INITIALIZED) and while
     * STARTED or RESUMED it returns false.
     */
    public final boolean isAppInBackground() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(owner, "ProcessLifecycleOwner.get()");
        Lifecycle lifecycle = owner.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "ProcessLifecycleOwner.get().lifecycle");

        return (lifecycle.getCurrentState() == Lifecycle.State.CREATED);
    }

    public final AzureAD getAzureAd() {
        return azureAd;
    }

    /**
     * The calling app hands over its started AzureAD session manager (AzureAD.init).
     */
    public final void setAzureAd(AzureAD azureAd) {
        SecureAuthStore.azureAd = azureAd;
    }

    /**
     * Reads the private entry for mode and suffix, e.g. OPEN with FOR_KEYCLOAK reads
     * OPEN_BOSS_KEY_FOR_KEYCLOAK. Returns null when the alias is absent or on any exception,
     * including a failed cast when the alias holds a non-private entry.
     */
    public final KeyStore.PrivateKeyEntry getBossKeyEntry(KeyMode mode, String aliasSuffix) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(aliasSuffix, "aliasSuffix");
        KeyStore.PrivateKeyEntry key = null;
        try {
            key = (KeyStore.PrivateKeyEntry) INSTANCE.getKeyStore().getEntry((mode == KeyMode.BIOMETRIC ? "BIOMETRIC_BOSS_KEY_" : "OPEN_BOSS_KEY_") + aliasSuffix, null);
        } catch (Exception e) {
            DebugLog.Companion.log(logTag, "exception when retrieving boss key: " + e.getLocalizedMessage());
        }
        return key;
    }

    /**
     * Creates the keystore RSA pair for mode and suffix, replacing any existing one, and returns
     * the public key used to wrap an AES key. The Base64 public key is also committed under
     * BOSS_PUBLIC, a single preference key for every mode and suffix that each call overwrites.
     * Generation errors propagate to the caller.
     */
    public final PublicKey createBossKeyPair(KeyMode mode, Context context, Object aliasSuffix) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(context, "context");

        KeyPairGenerator kpg_boss = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        String bossKeyAlias = (mode == KeyMode.BIOMETRIC ? "BIOMETRIC_BOSS_KEY_" : "OPEN_BOSS_KEY_") + aliasSuffix;
        kpg_boss.initialize(new KeyGenParameterSpec.Builder(bossKeyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setUserAuthenticationRequired(mode == KeyMode.BIOMETRIC)
                .setUserAuthenticationValidityDurationSeconds(60)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        KeyPair kp = kpg_boss.generateKeyPair();

        PublicKey publicKey = kp.getPublic();
        String encodedKey = Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT);
        SecuredPreferenceStore securedPreferenceStore = getPreferenceStore(context);

        SecuredPreferenceStore.Editor editor = securedPreferenceStore.edit();
        editor.putString("BOSS_PUBLIC", encodedKey);
        editor.commit();

        return kp.getPublic();
    }

    public final MutableLiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }

    public final Keycloak getKeycloak() {
        return keycloak;
    }

    /**
     * The calling app hands over its started Keycloak session manager (Keycloak.init).
     */
    public final void setKeycloak(Keycloak keycloak) {
        SecureAuthStore.keycloak = keycloak;
    }

    /**
     * Unwraps the AES key stored under BIOMETRIC_AES_KEY_ or OPEN_AES_KEY_ plus the suffix. The
     * steps are RSA decryption with the keystore private key, Base64 decoding to the raw bytes,
     * then SecretKeySpec. Returns null when nothing is stored or when any step throws, for
     * instance a BIOMETRIC key used without recent user authentication.
     */
    public final Key getMinionKey(KeyMode mode, Context context, KeyStore.PrivateKeyEntry bossKey, String aliasSuffix) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bossKey, "bossKey");
        Intrinsics.checkNotNullParameter(aliasSuffix, "aliasSuffix");

        Key minionKey = null;
        try {
            SecuredPreferenceStore securedPreferenceStore = getPreferenceStore(context);

            String encodedKey = securedPreferenceStore.getString((mode == KeyMode.BIOMETRIC ? "BIOMETRIC_AES_KEY_" : "OPEN_AES_KEY_") + aliasSuffix, null);
            if (encodedKey != null) {
                String key = rsaCipher.decrypt(encodedKey, bossKey.getPrivateKey(), false);
                byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);

                minionKey = new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES");
            }
        } catch (Exception e) {
            DebugLog.Companion.log(logTag, "exception when retrieving minion key: " + e.getLocalizedMessage());
        }
        return minionKey;
    }

    /**
     * Generates a 128-bit (16-byte) AES key, Base64-encodes it and RSA-encrypts that text with
     * bossKey. The result is committed under the same mode and suffix key that getMinionKey reads,
     * and the raw key is returned for immediate encryption. The bossKey must be the public half of
     * the pair createBossKeyPair just made for the same mode and suffix, or getMinionKey cannot
     * unwrap it later.
     */
    public final Key createMinionKey(KeyMode mode, Context context, PublicKey bossKey, String aliasSuffix) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bossKey, "bossKey");
        Intrinsics.checkNotNullParameter(aliasSuffix, "aliasSuffix");


        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);
        SecretKey aesKey = keyGenerator.generateKey();

        String encodedKey = Base64.encodeToString(aesKey.getEncoded(), Base64.DEFAULT);
        String wrappedKey = rsaCipher.encrypt(encodedKey, bossKey, false);
        SecuredPreferenceStore securedPreferenceStore = getPreferenceStore(context);
        SecuredPreferenceStore.Editor editor = securedPreferenceStore.edit();
        editor.putString((mode == KeyMode.BIOMETRIC ? "BIOMETRIC_AES_KEY_" : "OPEN_AES_KEY_") + aliasSuffix, wrappedKey);
        editor.commit();

        return aesKey;
    }

    public final CryptoHelper getRsaCipher() {
        return rsaCipher;
    }

    /**
     * Returns the library's shared instance and creates it on first use. getSharedInstance throws
     * IllegalStateException before init, so the catch runs init with this context, fixed store
     * names, seedData and a default recovery handler, then looks the instance up again. Errors
     * from init escape unchecked through rethrow.
     */
    public final SecuredPreferenceStore getPreferenceStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            SecuredPreferenceStore securedPreferenceStore;
            try {
                securedPreferenceStore = SecuredPreferenceStore.getSharedInstance();
                Intrinsics.checkNotNullExpressionValue(securedPreferenceStore, "SecuredPreferenceStore.getSharedInstance()");
            } catch (IllegalStateException notInitialized) {
                DefaultRecoveryHandler recoveryHandler = new DefaultRecoveryHandler();
                SecuredPreferenceStore.init(context, "authenticationStore", "vss", seedData, recoveryHandler);
                securedPreferenceStore = SecuredPreferenceStore.getSharedInstance();
                Intrinsics.checkNotNullExpressionValue(securedPreferenceStore, "SecuredPreferenceStore.getSharedInstance()");
            }

            return securedPreferenceStore;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the createKeys private entry, or null when the alias is empty or holds something
     * other than a private key entry; keystore errors escape unchecked.
     */
    public final KeyStore.PrivateKeyEntry getPrivateKeyEntry(KeyMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        try {
            KeyStore.Entry entry = getKeyStore().getEntry(mode == KeyMode.BIOMETRIC ? "BIOMETRIC_SINGULAR_KEY" : "OPEN_SINGULAR_KEY", null);
            return (KeyStore.PrivateKeyEntry) (entry instanceof KeyStore.PrivateKeyEntry ? entry : null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Public half of the createKeys pair, read from its certificate; null when the alias has no
     * certificate.
     */
    public final PublicKey getPublicKey(KeyMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");

        try {
            Certificate certificate = getKeyStore().getCertificate(mode == KeyMode.BIOMETRIC ? "BIOMETRIC_SINGULAR_KEY" : "OPEN_SINGULAR_KEY");
            return certificate != null ? certificate.getPublicKey() : null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    /**
     * The session is posted to the main thread first, so observers see it even when storage is
     * skipped. internalType is then recorded as the last account, and the AzureAD manager's
     * current AuthState is stored in the background; without a manager or an AuthState this only
     * logs.
     */
    public final void setAzureDetails(UserSession details, Context applicationContext) {
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");

        new Handler(Looper.getMainLooper()).post(new AzureDetailsPoster(details));
        // store which type of account was used
        AppOptions.instance.storeLastAccount("internalType", applicationContext);
        if (INSTANCE.getAzureAd() != null) {
            AuthState authState = azureAd.getAuthState();
            if (authState != null) {
                storeAzureAsync(details, applicationContext, authState);
                return;
            }
        }
        DebugLog.Companion.log(logTag, "could not store azure state because no Auth State");
    }

    /**
     * Same sequence as setAzureDetails for the Keycloak manager, recording externalType as the
     * last account.
     */
    public final void setKeycloakDetails(UserSession details, Context applicationContext) {
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");

        new Handler(Looper.getMainLooper()).post(new KeycloakDetailsPoster(details));

        // store which type of account was used
        AppOptions.instance.storeLastAccount("externalType", applicationContext);
        if (INSTANCE.getKeycloak() != null) {
            AuthState authState = keycloak.getAuthState();
            if (authState != null) {
                storeKeycloakAsync(details, applicationContext, authState);
                return;
            }
        }

        DebugLog.Companion.log(logTag, "could not store keycloak account because no Auth State");

    }

    /**
     * Storage starts without checking for a registered Keycloak manager; the task checks for one
     * only before scheduling the next grant.
     */
    public final void setKeycloakPasswordDetails(UserSession details, Context applicationContext, TokenResponse resp) {
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(resp, "resp");

        new Handler(Looper.getMainLooper()).post(new KeycloakPasswordDetailsPoster(details));
        // store which type of account was used
        AppOptions.instance.storeLastAccount("externalType", applicationContext);
        storeKeycloakPasswordAsync(details, applicationContext, resp);
    }

    /**
     * Does nothing when no Keycloak manager has been set.
     */
    public final void observeKeycloak(LifecycleOwner lifecycleOwner, Observer<UserSession> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(observer, "observer");

        if (INSTANCE.getKeycloak() != null) {
            keycloak.observeAccount(lifecycleOwner, observer);
        }
    }

    /**
     * Does nothing when no Keycloak manager has been set, so a login attempt then has no effect
     * and no error.
     */
    public final void loginKeycloak(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");

        if (INSTANCE.getKeycloak() != null) {
            keycloak.loginWithPassword(username, password);
        }

    }

    /**
     * The first call triggers the lazy keystore load, and load failures propagate from here.
     */
    private final KeyStore getKeyStore() {
        return (KeyStore) keyStoreLazy.getValue();
    }

    /**
     * Returns the shared static tag whatever store is passed; callers pass INSTANCE.
     */
    public static final String getLogTag(SecureAuthStore store) {
        return logTag;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions pass through
        // undeclared. Callers write throw rethrow(...) so the compiler treats the path as ending.
        throw (T) thrown;
    }

    static {
        INSTANCE = new SecureAuthStore();
    }
}
