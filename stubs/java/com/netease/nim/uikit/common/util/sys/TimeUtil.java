// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Time of a message for lists: "HH:mm" today, "昨天" yesterday, the weekday within a week, else
     * the date. Without abbreviate the clock time follows the day part.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Date date = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayMillis = 24L * 60 * 60 * 1000;
        String day;
        if (milliseconds >= today.getTimeInMillis()) {
            return clock;
        } else if (milliseconds >= today.getTimeInMillis() - dayMillis) {
            day = "昨天";
        } else if (milliseconds >= today.getTimeInMillis() - 6 * dayMillis) {
            day = new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return abbreviate ? day : day + " " + clock;
    }
}
