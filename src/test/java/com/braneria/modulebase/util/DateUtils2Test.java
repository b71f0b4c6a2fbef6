/*
 * Checks DateUtils2.formatRelativeDay against the current clock: one day back gives '昨天', and
 * eight days back, past the one-week window, gives the date in yyyy-MM-dd form.
 */
package com.braneria.modulebase.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The chat lists' times (LoveMatchAdapter, LoveServiceAdapter): a name within a week, the date further away. */
@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {
    @Test
    public void yesterdayHasItsNameAndADateMoreThanAWeekAgoShowsTheDate() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("昨天", DateUtils2.formatRelativeDay(day.getTime()));
        // Subtracts seven more days, so the date is now eight days before today.
        day.add(Calendar.DAY_OF_YEAR, -7);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), DateUtils2.formatRelativeDay(day.getTime()));
    }
}
