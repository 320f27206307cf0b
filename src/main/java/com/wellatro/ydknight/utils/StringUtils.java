/*
 * Static helpers for emptiness checks, random AES key text from a secure generator, MD5
 * delegation, whole-string pattern checks chosen by type index, and money and percent formatting.
 * The money helpers take whole cents and move the decimal point with BigDecimal, so no binary
 * floating-point rounding enters the text.
 */
package com.wellatro.ydknight.utils;

import com.wellatro.ydknight.utils.encrypt.MD5Encrypt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * This project's one RSA key pair (2048 bit, Base64 X.509 / PKCS#8). The app encrypts the AES
     * key with the public key and signs with the private key; the backend decrypts and verifies
     * with the other half.
     */
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwSeg0qWBqEzD37chHxt2yUeWgn20uaS/nTxUm1YJze4IjaoMri4/"
            + "sDe3jnniTIcaC2eT+H2JCqYoNBLz68CU6iC8y4nR/Hfz9mqU2CmK77m2gw400YtC5J/YsOKETWDX7bhXxnwqsDCOiSop1OWD"
            + "VJz229fSccu/us/TWTA/DBFgxorAsNwOeXywAS3zb3dOYB9JBQFbsZszrl5tXF1wq4+UNpEY6iIVdlFJBgppoogxYww2k7kF"
            + "WCJzcOBwqACI8iYhuK5PB9tcDsLHQl5ziUHdyxbcwG11JG0J65weRnAcr/+YfSaXsFVXgjoQFb16pJ+M9Y0wXBK7LgGZz2OE"
            + "nwIDAQAB";
    public static String privateKey = "MIIEhcEGGSAIOncfaehS2n8BJCEUIEMJFSudkjPiRhZGDqZUXYQUZ7EDfJRgDHLxsiUwL0wTG6bJusF2jZ+iNDXnJlmM0tpR"
            + "qgyuUf+pO7hFosIBfiuOJ5D9qCcOaqv8BmOpoEBeEAcIyfE3b/I4tuMLEGipwwuMPwTKi6Irr0tn9rOSLDjyfLlGrAmiXA5X"
            + "KinU8JRFkSzb55Slh7+1u0CCJU9XCRZQtcEo2W67oCFIZvJhl10gM4sHKMcphqJkKh7zGZQzr3U3aOilOxJ2BRwMBfnblTBl"
            + "DDaTgPTNHoMo4TMbDYsdGfV5qo5O49tMsiaCAcCVIp2DXtzXgATeiLhbrG3NhSzw/4e2PlpzFDeFBnYIkOnvf5d0tDFrFrug"
            + "AZnPK2AsXrTPRSAMtjFEY5plRAff1USAdYxVZuOtDFRfMuFXKYXajti7M04eMKXrdA2IkwAJb/sz3OoZKgQiveyjVxpa05b2"
            + "+8uJ/ITpVJfbCAV/jchPthfTkuRphF/Q9K20P332cOzu5/OvmnFTNW3ebQWO0CB4ROX4YUXke/xu4BUVF2scZSUiojQaRgl5"
            + "jjfykX/oAUcV/4Me71WLqxS0bjns+JcJzQbygaA+dzLwfkhiT9F5N6FjvBadp5dTNa3IxJ6nm04PMNVtSj3G3c6pRuqNqt1x"
            + "4BR9I6vTO1I6lNo7312GcOyNnnBz7NHZzfENhsYgkf7oXWGHSr0pyo30HfkBE80RC/YjtuUoNDHPhRMA+DDKPb4SXrlslr3z"
            + "uPpxMV4PEOikUSAdxDYvtJWjaFIqeCW8izx8dpGhhsfrVAuQ7+IhU+tEfCEKEkITOuMNCP+vM4DZk4+fTr22GqDsG45rFf/q"
            + "Okz5HK3o9YlPoumb15GzIZixcydeDWJVzdmWloIhdWhQH0vkjZrIqBEFRHTDnBS3CxLzIUzagvkmFGzvxEJJTiU83dvgyxAg"
            + "4T+A4vO5aHSmV2dqENe3tgq8X5Ufel8WTV2FvArB6CPx7OxIj88/vNTMlZ23j60GJbHc2l6Lw6ovi3xS8ErPiZkczBzMLJnl"
            + "gAcg1d4Xxi7M4qX/p+5wYJuZvFlNkZvEtM9EcKhr9bMEoZMxmvXn4yWMtvcxcCgIAq9reH3nWFh24izKoLHRPggrvAHFOrf6"
            + "Vc5UUUU8XGbIfb2SLWdFcU1BT6m45TQfKD0GiYGyI412767zQVh79rV8BjyxmIf9IGO9bWdABFN8b4CoLXURo6iRlSGrXF49"
            + "Uwe3BSBTXa5cNx+zhrqiP/VQ0YCAzZDSYnsnfKekIKaICmY/OkI37P8CBZHBxokbkdRbBKb4pI4i3z9XIgRAp3Lb5EhvKrFO"
            + "b+2DTlKyGvHK/xqJYBV6k0+xEOVjcNBXSKmfdBZgnJsVEqqLFYsiFaVuiJEfkJMs6tgHKK2yqr1WrHh6pkjBL3a4gLqVUP/E"
            + "G9O9fn102gBHqRTSzS6NS4TCAada7PRTz4nomW9dondRp+YRYKGDMN+QPMh6aVqMxeAtn0oHZTMuTyh9uRndyPwBAb15p5HH"
            + "ZEO195UCVogzoLpOCo1+P9U62sKhLOI4hPyYJlJfa2U01Hy0sCJgsiNV2Qg85qf5WuruGN5U0y+/ZDOwA9Bkz/NN";

    /**
     * The 62 letters and digits that each nextKey character is drawn from.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * One instance is shared by all nextKey calls, and SecureRandom can be used from several
     * threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /** matchCheck patterns by type: 0 = mainland mobile number. */
    private static final Pattern[] PATTERNS = {Pattern.compile("^1[3-9]\\d{9}$")};

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * A fresh 16-character AES key.
     */
    public static String nextKey() {
        // Sixteen ASCII characters encode to 16 UTF-8 bytes, which AESEncrypt uses as a 128-bit
        // key. Each uniform pick from 62 characters gives about 5.95 bits, so about 95 bits per
        // key.
        char[] key = new char[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length()));
        }
        return new String(key);
    }

    /**
     * Same digest as MD5Encrypt.encode.
     */
    public static String md5(String s) {
        return MD5Encrypt.encode(s);
    }

    public static boolean matchCheck(String s, int type) {
        // A null string or a type outside 0 to PATTERNS.length - 1 returns false instead of
        // throwing. matches() needs the whole string to fit: "13812345678" passes, while
        // "12812345678" (second digit 2) fails.
        return s != null && type >= 0 && type < PATTERNS.length && PATTERNS[type].matcher(s).matches();
    }

    /**
     * Rounds to 2 decimals (half up); unparsable text throws NumberFormatException.
     */
    public static float keep2Decimal(String s) {
        // Trimming lets surrounding spaces parse, so " 3.145 " rounds to 3.15. The returned float
        // is only the nearest binary value to that decimal, and null input throws
        // NullPointerException.
        return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Cents as yuan with the currency sign, e.g. 1250 gives "￥12.50".
     */
    public static String realMoney(long cents) {
        return "￥" + realMoneyNoSymbol(cents);
    }

    /**
     * Cents as yuan with 2 decimals, e.g. 1250 gives "12.50".
     */
    public static String realMoneyNoSymbol(long cents) {
        // valueOf(cents, 2) treats cents as the unscaled value with two decimal places: 1250 gives
        // 12.50 and -5 gives -0.05. toPlainString never switches to exponent form.
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * value divided by scale, truncated, as a percent: (9850, 100) gives "98%".
     */
    public static String getPercent(float value, int scale) {
        // The division is done in float and the cast truncates toward zero: (9850, 100) gives 98.5
        // and then 98, and (-150, 100) gives -1. A scale of 0 gives Infinity or NaN, which casts
        // to Integer.MAX_VALUE or 0.
        return (int) (value / scale) + "%";
    }
}
