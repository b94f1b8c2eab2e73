package com.soltador.skfappkit;

import java.security.KeyStore;

/**
 * Supplies the loaded AndroidKeyStore for SecureAuthStore's lazy keystore.
 */
final class KeyStoreLoader extends g.b0.d.k<KeyStore> implements g.b0.c.a<KeyStore> {
    public static final KeyStoreLoader INSTANCE = new KeyStoreLoader();

    @Override
    public final KeyStore invoke() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with no stream, before entries can be read or
            // created.
            keyStore.load(null);
            return keyStore;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    KeyStoreLoader() {
        super(0);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
