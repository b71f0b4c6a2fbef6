/*
 * Divides cents by 100 and formats the result with at most two decimals, so 1050 gives 10.5 and
 * 1000 gives 10.
 */
package com.braneria.utils;

import java.text.DecimalFormat;

public class PriceFormatter {

    /**
     * parse cent to yuan
     */
    public static String formatCents(double cents) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(cents * 1.0 / 100);
    }
}
