/*
 * Argument checks that throw NullPointerException with the given name in the message;
 * checkNotEmpty also rejects whitespace-only strings.
 */
package com.braneria.modulebase.util;

/**
 * 校验辅助类
 */

public class ValidationUtils {

    private ValidationUtils() {
    }

    public static void checkNotNull(String name,Object o) {
        if (o == null) {
            throw new NullPointerException(name + " should not be null");
        }
    }

    public static void checkNotEmpty(String name,String o) {
        if (isNullOrBlank(o)) {
            throw new NullPointerException(name + " should not be null or empty");
        }
    }


    /**
     * trim() strips leading and trailing whitespace, so "  " counts as blank.
     */
    public static boolean isNullOrBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
