/*
 * Parses Base64 key text into RSA key objects and encrypts with the public key. The
 * package-private parsers are also what RSASign uses to load its private key.
 */
package com.wellatro.ydknight.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with Base64 keys (public X.509, private PKCS#8) and Base64 cipher text.
 * Used for the short AES key only.
 */
public class RSAEncrypt {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encryptPublic(String publicKey, String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(publicKey));
        // PKCS#1 v1.5 padding limits the input to the key length in bytes minus 11, which is 245
        // bytes for a 2048-bit key, and longer data makes doFinal throw. The padding is random, so
        // equal inputs give different cipher text.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static PublicKey publicKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    static PrivateKey privateKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }
}
