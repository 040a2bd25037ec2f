/*
 * Base64 helper: encode delegates to android.util.Base64, while the static block fills lookup
 * tables for the standard alphabet.
 */
package com.veldebex.util;

import android.util.Base64;

public final class Base64Util {

    private static char PAD = '=';

    private static byte[] DECODE_TABLE = new byte[128];

    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        int j;
        // Every byte outside the alphabet decodes to -1, and letters and digits map to 0 through
        // 61, e.g. 'C' to 2, 'c' to 28 and '5' to 57.
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) (-1);
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(String plainText) {
        // DEFAULT output ends with a line break, which trim removes; the bytes come from the
        // platform default charset.
        return Base64.encodeToString(plainText.getBytes(), Base64.DEFAULT).trim();
    }
}
