/*
 * Saves and restores an AppAuth AuthState for one account type using the two-level key scheme in
 * SecureAuthStore. A write creates an RSA pair in the Android keystore and wraps a fresh AES key
 * with its public half. It then encrypts the serialized state with that AES key and commits it to
 * the shared secured preference store. A read runs the chain in reverse: fetch the keystore
 * private entry, unwrap the AES key, decrypt, then deserialize. The constructor's account type
 * fixes the alias suffix, preference key and log tag that every call uses.
 */
package com.soltador.skfappkit;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONException;

import devliving.online.securedpreferencestore.SecuredPreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import net.openid.appauth.AuthState;

public final class AuthStateStore {
    private final AccountType accountType;
    /**
     * Appended to every keystore and preference alias so the two account types never share keys,
     * e.g. BIOMETRIC with FOR_AZURE gives BIOMETRIC_BOSS_KEY_FOR_AZURE and
     * BIOMETRIC_AES_KEY_FOR_AZURE.
     */
    private String aliasSuffix;
    /**
     * Preference key for the ciphertext, shared by both modes, so a write in one mode replaces the
     * value the other mode wrote and leaves it paired with a different AES key.
     */
    private String storageKey;
    private String logTag;


    public AuthStateStore(AccountType accountType) {
        this.accountType = accountType;
        // Each AccountType constant sets all three fields, and the read and write paths need them
        // non-null.
        switch (this.accountType) {
            case Azure:
                aliasSuffix = "FOR_AZURE";
                logTag = "AzureState";
                storageKey = "azureAuthState";
                break;
            case Keycloak:
                aliasSuffix = "FOR_KEYCLOAK";
                logTag = "KeycloakState";
                storageKey = "keycloakAuthState";
                break;
        }

    }

    /**
     * Returns null when nothing is stored under key or when decryption fails with
     * BadPaddingException; any other cipher exception propagates to the read methods and their
     * callers.
     */
    private String readEncryptedValue(String key, Context applicationContext, Key minionKey) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException {
        String encrypted;
        String decrypted = null;
        SecureAuthStore st = SecureAuthStore.INSTANCE;
        SecuredPreferenceStore securedPreferenceStore = st.getPreferenceStore(applicationContext);
        encrypted = securedPreferenceStore.getString(key, null);
        if (encrypted != null) {
            try {
                decrypted = st.getAesCipher().decrypt(encrypted, minionKey, true);
                DebugLog.Companion.log(logTag, "READ " + key);
            } catch (BadPaddingException e) {
                DebugLog.Companion.log(logTag, "could not decrypt: " + e.getLocalizedMessage());
            }
        }
        return decrypted;
    }

    /**
     * Encrypts with the caller's AES key and writes through commit; encryption errors propagate to
     * the write methods, which catch them.
     */
    private void writeEncryptedValue(String key, String value, Context applicationContext, Key minionKey) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecuredPreferenceStore securedPreferenceStore;
        String encrypted;
        SecureAuthStore st = SecureAuthStore.INSTANCE;
        encrypted = st.getAesCipher().encrypt(value, minionKey, true);
        securedPreferenceStore = st.getPreferenceStore(applicationContext);
        SecuredPreferenceStore.Editor storeEditor = securedPreferenceStore.edit();
        storeEditor.putString(key, encrypted);
        storeEditor.commit();
        DebugLog.Companion.log(logTag, "WROTE " + key);
    }

    /**
     * Returns null at the first missing link: no keystore entry, no wrapped AES key or one that
     * cannot be unwrapped, or no stored value. The BIOMETRIC private key needs user authentication
     * within the last 60 seconds, so without it getMinionKey yields null and so does this method.
     * Corrupt JSON throws JSONException instead.
     */
    public AuthState readBiometricAuthState(Context applicationContext) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, JSONException {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        AuthState azureAuthState = null;
        SecureAuthStore st = SecureAuthStore.INSTANCE;
        KeyStore.PrivateKeyEntry bossKeyEntry = st.getBossKeyEntry(KeyMode.BIOMETRIC, aliasSuffix);
        if (bossKeyEntry != null) {
            Key minionKey = st.getMinionKey(KeyMode.BIOMETRIC, applicationContext, bossKeyEntry, aliasSuffix);
            if (minionKey != null) {
                String json = this.readEncryptedValue(storageKey, applicationContext, minionKey);
                if (json != null) {
                    azureAuthState = AuthState.jsonDeserialize(json);
                }
            }
        }
        return azureAuthState;
    }

    /**
     * Same chain as readBiometricAuthState but under the OPEN aliases, whose key needs no user
     * authentication.
     */
    public AuthState readOpenAuthState(Context applicationContext) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, JSONException {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        AuthState azureAuthState = null;
        SecureAuthStore st = SecureAuthStore.INSTANCE;
        KeyStore.PrivateKeyEntry bossKeyEntry = st.getBossKeyEntry(KeyMode.OPEN, aliasSuffix);
        if (bossKeyEntry != null) {
            Key minionKey = st.getMinionKey(KeyMode.OPEN, applicationContext, bossKeyEntry, aliasSuffix);
            if (minionKey != null) {
                String json = this.readEncryptedValue(storageKey, applicationContext, minionKey);
                if (json != null) {
                    azureAuthState = AuthState.jsonDeserialize(json);
                }
            }
        }
        return azureAuthState;
    }

    /**
     * Every call creates a new keystore pair and a new AES key under the same aliases, replacing
     * the old ones, and then encrypts the whole state again, which keeps the stored key and
     * ciphertext matched. Failures are only logged, so the caller cannot tell whether anything was
     * saved.
     */
    public void writeBiometricAuthState(Context applicationContext, AuthState authState) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(authState, "authState");
        try {
            SecureAuthStore st = SecureAuthStore.INSTANCE;
            PublicKey bossKey = st.createBossKeyPair(KeyMode.BIOMETRIC, applicationContext, aliasSuffix);
            if (bossKey != null) {
                Key minionKey = st.createMinionKey(KeyMode.BIOMETRIC, applicationContext, bossKey, aliasSuffix);
                writeEncryptedValue(storageKey, authState.jsonSerializeString(), applicationContext, minionKey);
            }
        } catch (Exception e) {
            DebugLog.Companion.log(aliasSuffix, "azure: could not store encrypted account");
        }

    }

    /**
     * OPEN counterpart of writeBiometricAuthState, with the same key replacement and log-only
     * failure handling.
     */
    public void writeOpenAuthState(Context applicationContext, AuthState authState) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(authState, "authState");

        try {

            SecureAuthStore st = SecureAuthStore.INSTANCE;
            PublicKey bossKey = st.createBossKeyPair(KeyMode.OPEN, applicationContext, aliasSuffix);
            if (bossKey != null) {
                Key minionKey = st.createMinionKey(KeyMode.OPEN, applicationContext, bossKey, aliasSuffix);
                writeEncryptedValue(storageKey, authState.jsonSerializeString(), applicationContext, minionKey);
            }
        } catch (Exception e) {
            DebugLog.Companion.log(logTag, "could not store open account");
        }
    }
}
