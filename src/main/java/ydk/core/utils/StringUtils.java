/*
 * Treats null and zero-length character sequences alike as empty.
 */
package ydk.core.utils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
