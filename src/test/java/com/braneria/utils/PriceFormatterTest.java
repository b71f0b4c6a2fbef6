/*
 * Checks that PriceFormatter turns cents into yuan without trailing zeros: 1050 gives 10.5, 100
 * gives 1 and 99 gives 0.99.
 */
package com.braneria.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void centsShowAsYuanWithUpToTwoDecimals() {
        assertEquals("10.5", PriceFormatter.formatCents(1050));
        assertEquals("1", PriceFormatter.formatCents(100));
        assertEquals("0.99", PriceFormatter.formatCents(99));
    }
}
