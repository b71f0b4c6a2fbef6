package com.braneria.modulebase.util;

import android.util.Base64;

/**
 * Base64 text without line breaks; decoding skips the line breaks a pasted key carries.
 */
public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
