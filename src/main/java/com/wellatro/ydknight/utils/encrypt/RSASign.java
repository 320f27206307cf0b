/*
 * Signs text with a Base64 PKCS#8 key read by RSAEncrypt.privateKey. Verification needs the same
 * UTF-8 bytes and the matching public key.
 */
package com.wellatro.ydknight.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

/**
 * SHA256withRSA signatures over UTF-8 text, Base64 without line breaks.
 */
public class RSASign {
    private static final String ALGORITHM = "SHA256withRSA";

    public static String sign(String content, String privateKey) throws Exception {
        Signature signature = Signature.getInstance(ALGORITHM);
        signature.initSign(RSAEncrypt.privateKey(privateKey));
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        // PKCS#1 v1.5 signatures are deterministic: the same content and key always give the same
        // string.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
