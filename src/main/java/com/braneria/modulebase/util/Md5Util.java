/*
 * Produces MD5 digests of strings as 32-character lowercase hex, and every variant builds on
 * md5Hex. The variants uppercase the result, keep only the middle 16 characters, or hash two
 * strings joined together.
 */
package com.braneria.modulebase.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * md5签名，取中间16位
     */
    public static String md5Sixteen(String src) {
        String md5 = md5Hex(src);
        // substring(8, 24) keeps characters 8 through 23 of the 32-character hex string, which are
        // the middle 16.
        return md5 != null ? md5.substring(8, 24) : null;
    }

    public static String md5Hex(String src) {
        String md5 = null;
        try {
            //加密
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //32位加密
            byte[] bytes = messageDigest.digest(src.getBytes());
            StringBuffer sBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte to 0..255. Values under 16 get a leading
                // zero so each byte always yields two hex digits; for example, 0x0a becomes "0a".
                int i = b & 0xff;
                if (i < 0x10) {
                    //小于16前面补零
                    sBuffer.append(0);
                }
                sBuffer.append(Integer.toHexString(i));
            }
            md5 = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The result is null only when MD5 is unavailable, and a null src throws at getBytes.
        return md5;
    }

    public static String md5UpperSixteen(String src) {
        String md5 = md5Hex(src);
        return md5 == null ? null : md5.toUpperCase().substring(8, 24);
    }

    public static String md5Upper(String src) {
        String md5 = md5Hex(src);
        return md5 == null ? null : md5.toUpperCase();
    }

    public static String md5Concat(String prefix, String postfix) {
        return md5Hex(prefix + postfix);
    }

}
