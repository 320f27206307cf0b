/*
 * Hashes the text's UTF-8 bytes with MD5 and writes the 16 digest bytes as hex.
 */
package com.wellatro.ydknight.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 text as 32 lower-case hex digits. StringUtils.md5 is the same digest.
 */
public class MD5Encrypt {

    public static String encode(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Shifting and masking read each signed byte as unsigned, so 0xAB (-85) gives
                // nibbles 10 and 11, written "ab". Each byte always gives two digits, so leading
                // zeros are kept.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
