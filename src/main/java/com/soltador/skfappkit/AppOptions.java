/*
 * Stores small string options encrypted with an RSA key pair held by SecureAuthStore, and reads
 * them back decrypted. storeProperty checks the size, gets the public key for the given KeyMode
 * (creating the pair if it is missing), encrypts the value and writes the ciphertext under the
 * property key in the store's preferences. readProperty needs the matching private key entry to
 * decrypt. The boolean accessors read OPEN-mode properties and treat any missing or unreadable
 * value as false; the guest-mode and last-account setters write OPEN-mode properties.
 */
package com.soltador.skfappkit;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.PublicKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AppOptions {

    public static final AppOptions instance = new AppOptions();

    private AppOptions() {
    }

    /**
     * Logs and returns false if encryption or the preference write throws. commit writes
     * synchronously, so a later readProperty sees the value.
     */
    private final boolean encryptAndStore(String value, PublicKey publicKey, Context context, String propertyKey) {
        boolean success = false;
        try {
            SecureAuthStore authStore = SecureAuthStore.INSTANCE;
            String secret = authStore.getRsaCipher().encrypt(value, publicKey, false);
            SharedPreferences.Editor editor = authStore.getPreferenceStore(context).edit();
            editor.putString(propertyKey, secret);
            editor.commit();
            DebugLog.instance.log("OptionsState", "WROTE CUSTOM PROPERTY " + propertyKey + " : " + value);
            success = true;
        } catch (Exception e) {
            DebugLog.instance.log("OptionsState", "exception when encrypting custom property (" + value + ") " + e.getLocalizedMessage());
        }
        return success;
    }

    public final boolean isAuthenticationRequired(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any null from readProperty ends as false. parseBoolean yields true only for "true" in
        // any letter case, so values such as "yes" or "1" also mean false.
        String raw = this.readProperty("authenticationRequired", context, KeyMode.OPEN);
        boolean authenticationRequired;
        if (raw != null) {
            DebugLog.instance.log("OptionsState", "authentication required " + raw);
            authenticationRequired = Boolean.parseBoolean(raw);
        } else {
            authenticationRequired = false;
        }
        return authenticationRequired;
    }

    public final boolean isBiometricsRequired(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Follows the same null and parse rules as isAuthenticationRequired.
        String raw = this.readProperty("biometricsRequired", context, KeyMode.OPEN);
        boolean biometricsRequired;
        if (raw != null) {
            DebugLog.instance.log("optionsBug", "biometrics " + raw);
            biometricsRequired = Boolean.parseBoolean(raw);
        } else {
            biometricsRequired = false;
        }
        return biometricsRequired;
    }

    /**
     * Returns null in three cases that callers cannot tell apart: no private key entry for
     * keyMode, nothing stored under propertyKey, or a decryption that throws.
     */
    public final String readProperty(String propertyKey, Context context, KeyMode keyMode) {
        String property;
        Intrinsics.checkNotNullParameter(propertyKey, "propertyKey");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keyMode, "mode");
        SecureAuthStore authStore = SecureAuthStore.INSTANCE;
        KeyStore.PrivateKeyEntry privateKeyEntry = authStore.getPrivateKeyEntry(keyMode);

        if (privateKeyEntry != null) {
            SharedPreferences store = authStore.getPreferenceStore(context);
            String secret = store.getString(propertyKey, null);

            if (secret != null) {
                try {
                    // Decrypts with the private key of the same mode whose public key
                    // storeProperty used; a value written under another mode fails here and yields
                    // null.
                    property = authStore.getRsaCipher().decrypt(secret, privateKeyEntry.getPrivateKey(), false);
                    DebugLog.instance.log("OptionsState", "READ CUSTOM PROPERTY " + propertyKey + " : " + property);
                } catch (Exception e) {
                    property = null;
                    DebugLog.instance.log("OptionsState", "exception when reading custom property (" + propertyKey + ") " + e.getLocalizedMessage());
                }

                return property;
            }
        }

        property = null;
        return property;
    }

    public final boolean isAutomaticLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the "expirationMode" key under the same null and parse rules as the other boolean
        // accessors.
        String raw = this.readProperty("expirationMode", context, KeyMode.OPEN);
        boolean automatic;
        if (raw != null) {
            DebugLog.instance.log("OptionsState", "automatic login " + raw);
            automatic = Boolean.parseBoolean(raw);
        } else {
            automatic = false;
        }
        return automatic;
    }

    /**
     * storeProperty calls this only when no public key exists yet for the mode.
     */
    public final void ensureKeyPair(KeyMode keyMode) {
        Intrinsics.checkNotNullParameter(keyMode, "mode");
        SecureAuthStore authStore = SecureAuthStore.INSTANCE;
        authStore.createKeys(keyMode);
    }

    public final boolean storeProperty(String propertyKey, String value, Context context, KeyMode keyMode) {
        Intrinsics.checkNotNullParameter(propertyKey, "propertyKey");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(keyMode, "mode");
        Charset charset = Charsets.UTF_8;
        // The limit counts UTF-8 bytes, not characters. Example: 100 characters of three bytes
        // each make 300 bytes and are rejected, although they are fewer than 245 characters.
        int size = value.getBytes(charset).length;

        if (size > 245) {
            DebugLog.instance.log("OptionsState", "could not store option because size is bigger than supported by the RSA protocol. Size: " + value.getBytes(charset).length);
            return false;
        } else {
            SecureAuthStore authStore = SecureAuthStore.INSTANCE;
            PublicKey publicKey = authStore.getPublicKey(keyMode);

            if (publicKey != null) {
                return AppOptions.instance.encryptAndStore(value, publicKey, context, propertyKey);
            } else {
                // After the pair is created the key is fetched a second time; if it is still null,
                // the method returns false without writing.
                this.ensureKeyPair(keyMode);
                authStore = SecureAuthStore.INSTANCE;
                publicKey = authStore.getPublicKey(keyMode);

                return publicKey != null ? this.encryptAndStore(value, publicKey, context, propertyKey) : false;
            }
        }
    }

    public final void storeGuestMode(boolean enabled, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The result of storeProperty is not checked, so observers of the state LiveData receive
        // the new flag even if the write failed. LiveData.setValue must be called on the main
        // thread.
        this.storeProperty("guestMode", String.valueOf(enabled), context, KeyMode.OPEN);
        SecureAuthStore authStore = SecureAuthStore.INSTANCE;
        authStore.getStateLiveData().setValue(enabled);
        DebugLog.instance.log("OptionsState", "store guest mode: " + " " + enabled);
    }

    public final void storeLastAccount(String userName, Context context) {
        Intrinsics.checkNotNullParameter(userName, "value");
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored in OPEN mode under "lastAccountKey"; a name longer than 245 UTF-8 bytes is only
        // logged, not stored.
        this.storeProperty("lastAccountKey", userName, context, KeyMode.OPEN);
        DebugLog.instance.log("OptionsState", "store last account: " + " " + userName);
    }
}
