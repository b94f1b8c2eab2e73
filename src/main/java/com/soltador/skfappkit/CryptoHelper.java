/*
 * Wraps one javax.crypto Cipher, picked by its transformation string, to turn text into Base64
 * ciphertext and back. encrypt encodes the text as UTF-8 and lets the provider choose the IV. It
 * can put that IV in front as Base64 followed by ], giving IV]CIPHERTEXT; decrypt, with its flag
 * set, splits there and reuses the IV. Both methods reinitialise the same Cipher on every call, so
 * one helper must not be used from two threads at once.
 */
package com.soltador.skfappkit;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

import kotlin.text.Charsets;
import kotlin.text.Regex;

public final class CryptoHelper {
    private final Cipher cipher;
    private final String transformation;

    // When requested, the Base64 IV is prepended to the result, separated by "]"
    public final String encrypt(String data, Key key, boolean initializationVectorNeededForDecryption) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Initialising without an IV lets the provider choose a fresh one, which getIV returns.
        this.cipher.init(Cipher.ENCRYPT_MODE, key);
        // Base64.DEFAULT adds line breaks that decode tolerates. "]" is never a
        // Base64 character, so the split in decrypt is unambiguous.
        String ivBase64String = initializationVectorNeededForDecryption ? Base64.encodeToString(this.cipher.getIV(), Base64.DEFAULT) + "]" : "";
        // decrypt rebuilds the string with UTF-8 as well, so any text, non-ASCII included, comes
        // back unchanged.
        byte[] bytes = data.getBytes(Charsets.UTF_8);
        byte[] encrypted = this.cipher.doFinal(bytes);
        // With the flag false the result is the Base64 ciphertext alone, and decrypt must then be
        // called with its flag false too.
        return ivBase64String + Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String encrypt$default(CryptoHelper helper, String data, Key key, boolean initializationVectorNeededForDecryption, int mask, Object marker) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Bit 4 of mask marks the third argument as omitted. mask 4 gives false; mask 0 passes the
        // given value through.
        return helper.encrypt(data, key, (mask & 4) != 0 ? false : initializationVectorNeededForDecryption);
    }

    public final String decrypt(String data, Key key, boolean initializationVectorSpecifiedInData) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (initializationVectorSpecifiedInData) {
            // Kotlin's split with limit 0 keeps trailing empty parts. Input with no ] gives one
            // part and input with two gives three, and both are rejected below; X]Y yields X and
            // Y.
            List<String> parts = new Regex("]").split(data, 0);
            if (parts.size() != 2) {
                throw new IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.");
            }

            String initializationVector = parts.get(0);
            data = parts.get(1);
            IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(initializationVector, Base64.DEFAULT));
            // The IV must be the one that encrypt produced.
            this.cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
        } else {
            this.cipher.init(Cipher.DECRYPT_MODE, key);
        }

        byte[] decodedData = Base64.decode(data, Base64.DEFAULT);
        byte[] decryptedData = this.cipher.doFinal(decodedData);
        return new String(decryptedData, Charsets.UTF_8);
    }

    public static String decrypt$default(CryptoHelper helper, String data, Key key, boolean initializationVectorSpecifiedInData, int mask, Object marker) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Same mask rule as encrypt$default: bit 4 set means false.
        return helper.decrypt(data, key, (mask & 4) != 0 ? false : initializationVectorSpecifiedInData);
    }

    public CryptoHelper(String transformation) {
        try {
            this.transformation = transformation;
            // Cipher.getInstance throws checked exceptions for an unknown transformation. They are
            // rethrown unchecked, so the constructor declares none.
            this.cipher = Cipher.getInstance(transformation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast do nothing, so the original exception is thrown unchanged. The
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
