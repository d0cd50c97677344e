/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding. The result is the Base64 ciphertext
 * and the Base64 IV joined by a colon. Before use, the key text is forced to exactly 16
 * characters.
 */
package app.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String key, String initVector, String value) {
        try {

            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            String secretValue;

            // Short keys are right-padded with '0' characters, so "abc" becomes "abc" followed by
            // thirteen zeros. Longer keys keep only their first 16 characters.
            if (key.length() < 16) {
                int numPad = 16 - key.length();
                String padding = "";

                for (int i = 0; i < numPad; i++)
                    padding += "0";

                secretValue = key + padding;

            } else if (key.length() > 16) secretValue = key.substring(0, 16);
            else secretValue = key;

            SecretKeySpec skeySpec = new SecretKeySpec(secretValue.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(value.getBytes());
            // Both parts use Base64.DEFAULT, which wraps lines, so each encoded part ends with a
            // line break.
            return Base64.encodeToString(encrypted, Base64.DEFAULT) + ":" + Base64.encodeToString(initVector.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (Exception ex) {
            // Any checked crypto exception is rethrown as a RuntimeException wrapping the cause.
            throw new RuntimeException(ex);
        }

    }

}
