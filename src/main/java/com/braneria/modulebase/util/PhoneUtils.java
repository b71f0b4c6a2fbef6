package com.braneria.modulebase.util;

/**
 * 手机号校验
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
