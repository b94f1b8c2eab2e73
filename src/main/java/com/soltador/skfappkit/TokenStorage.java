/*
 * Saves and restores an AppAuth TokenResponse as encrypted JSON in a SecuredPreferenceStore, under
 * either the BIOMETRIC or the OPEN KeyMode. Storing asks SecureAuthStore for a boss key pair under
 * keyAlias, gets a minion key by passing it that public key, encrypts the JSON with the IV
 * prefixed and writes it under prefKey. Loading looks up the boss key entry and minion key for the
 * same mode and alias, then decrypts and deserialises. Both modes write to the same preference
 * key, so the latest store in either mode replaces the stored value.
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

import devliving.online.securedpreferencestore.SecuredPreferenceStore;
import net.openid.appauth.TokenResponse;

public final class TokenStorage {
    /**
     * Both modes use this one alias; keyAlias and prefKey together decide which keys and which
     * stored value every method uses.
     */
    private String keyAlias = "FOR_KEYCLOAK";
    private String logTag = "KeycloakUPState";
    private String prefKey = "keycloakUserPasswordState";

    /**
     * Returns null when nothing is stored under prefKey or when decryption throws
     * BadPaddingException. Any other exception propagates to the caller.
     */
    private final String readEncrypted(String prefKey, Context context, Key minionKey) throws InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException {
        SecureAuthStore store = SecureAuthStore.INSTANCE;
        String result = null;
        String stored = store.getPreferenceStore(context).getString(prefKey, null);
        if (stored != null) {
            try {
                // Passing true expects the IV]CIPHERTEXT form that writeEncrypted produces by
                // encrypting with its own flag set to true.
                String decrypted = store.getAesCipher().decrypt(stored, minionKey, true);
                DebugLog.instance.log(this.logTag, "READ " + prefKey);
                result = decrypted;
            } catch (BadPaddingException exception) {
                DebugLog.instance.log(this.logTag, "could not decrypt " + prefKey + " with minion key: " + minionKey + ": " + exception.getLocalizedMessage());
            }
        }
        return result;
    }

    private final void writeEncrypted(String prefKey, String json, Context context, Key minionKey) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecureAuthStore store = SecureAuthStore.INSTANCE;
        // The IV travels inside the stored string, so reading it back needs only the minion key.
        String encrypted = store.getAesCipher().encrypt(json, minionKey, true);
        SecuredPreferenceStore.Editor editor = store.getPreferenceStore(context).edit();
        editor.putString(prefKey, encrypted);
        editor.commit();
        DebugLog.instance.log(this.logTag, "WROTE " + prefKey);
    }

    /**
     * Returns null when the boss key entry, the minion key or the stored value is missing. Any
     * exception, checked ones included, is rethrown unchecked.
     */
    public final TokenResponse loadBiometricToken(Context applicationContext) {
        try {
            SecureAuthStore store = SecureAuthStore.INSTANCE;
            KeyMode mode = KeyMode.BIOMETRIC;
            String alias = this.keyAlias;
            KeyStore.PrivateKeyEntry bossKeyEntry = store.getBossKeyEntry(mode, alias);
            if (bossKeyEntry != null) {
                Key minionKey = store.getMinionKey(mode, applicationContext, bossKeyEntry, alias);
                if (minionKey != null) {
                    String json = this.readEncrypted(this.prefKey, applicationContext, minionKey);
                    if (json != null) {
                        return TokenResponse.jsonDeserialize(json);
                    }
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final TokenResponse loadOpenToken(Context applicationContext) {
        try {
            SecureAuthStore store = SecureAuthStore.INSTANCE;
            // Same steps as loadBiometricToken, using KeyMode.OPEN.
            KeyMode mode = KeyMode.OPEN;
            String alias = this.keyAlias;
            KeyStore.PrivateKeyEntry bossKeyEntry = store.getBossKeyEntry(mode, alias);
            if (bossKeyEntry != null) {
                Key minionKey = store.getMinionKey(mode, applicationContext, bossKeyEntry, alias);
                if (minionKey != null) {
                    String json = this.readEncrypted(this.prefKey, applicationContext, minionKey);
                    if (json != null) {
                        return TokenResponse.jsonDeserialize(json);
                    }
                }
            }

            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes nothing when createBossKeyPair returns null. Any Exception along the way is only
     * logged, so the caller gets no sign of failure.
     */
    public final void storeBiometricToken(Context applicationContext, TokenResponse tokenResponse) {
        try {
            SecureAuthStore store = SecureAuthStore.INSTANCE;
            KeyMode mode = KeyMode.BIOMETRIC;
            String alias = this.keyAlias;
            PublicKey bossKey = store.createBossKeyPair(mode, applicationContext, alias);
            if (bossKey != null) {
                Key minionKey = store.createMinionKey(mode, applicationContext, bossKey, alias);
                String key = this.prefKey;
                // jsonSerializeString pairs with TokenResponse.jsonDeserialize in the load methods
                // to round-trip the response.
                String json = tokenResponse.jsonSerializeString();
                this.writeEncrypted(key, json, applicationContext, minionKey);
            }
        } catch (Exception exception) {
            DebugLog.instance.log(this.keyAlias, "azure: could not store encrypted account");
        }

    }

    public final void storeOpenToken(Context applicationContext, TokenResponse tokenResponse) {
        try {
            SecureAuthStore store = SecureAuthStore.INSTANCE;
            // Same steps as storeBiometricToken, using KeyMode.OPEN.
            KeyMode mode = KeyMode.OPEN;
            String alias = this.keyAlias;
            PublicKey bossKey = store.createBossKeyPair(mode, applicationContext, alias);
            if (bossKey != null) {
                Key minionKey = store.createMinionKey(mode, applicationContext, bossKey, alias);
                String key = this.prefKey;
                String json = tokenResponse.jsonSerializeString();
                this.writeEncrypted(key, json, applicationContext, minionKey);
            }
        } catch (Exception exception) {
            DebugLog.instance.log(this.logTag, "could not store open account");
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast do nothing, so the original exception is thrown unchanged and the
        // load methods can rethrow checked exceptions without declaring them.
        throw (T) thrown;
    }
}
