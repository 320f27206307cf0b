/*
 * Each call builds a fresh Cipher through the shared helper, so nothing is kept between calls. The
 * two directions report failure differently: encrypt wraps any error in IllegalArgumentException,
 * while decrypt returns null.
 */
package com.wellatro.ydknight.utils.encrypt;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the 16-character key's UTF-8 bytes (AES-128); cipher text as Base64
 * without line breaks.
 */
public class AESEncrypt {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES encrypt failed", e);
        }
    }

    /**
     * Null when the text does not decrypt with this key into UTF-8 text.
     */
    public static String decrypt(String content, String key) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
            // The strict decoder rejects bytes that are not valid UTF-8. A wrong key whose output
            // happens to pass the padding check still gives null rather than garbled text.
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 byte length picks the AES variant: 16 ASCII characters give AES-128. Any
        // length other than 16, 24 or 32 bytes makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
