/*
 * Zero-argument Kotlin function that opens the Android keystore; SecureAuthStore wraps it in a
 * lazy so the load happens on first use.
 */
package com.soltador.skfappkit;

import java.security.KeyStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeyStoreLoader extends Lambda<KeyStore> implements Function0<KeyStore> {
    public static final KeyStoreLoader INSTANCE = new KeyStoreLoader();

    @Override
    public final KeyStore invoke() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded with a null parameter before entries can be
            // read.
            keyStore.load(null);
            return keyStore;
        } catch (Throwable thrown) {
            // Function0.invoke cannot declare checked exceptions, so those from getInstance or
            // load pass through rethrow.
            throw rethrow(thrown);
        }
    }

    KeyStoreLoader() {
        // Arity 0 matches Function0.
        super(0);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
