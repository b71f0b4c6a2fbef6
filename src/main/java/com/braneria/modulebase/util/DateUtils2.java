/*
 * Static date helpers built on Calendar and SimpleDateFormat, using the default time zone and
 * locale. formatDate and parseDate create a new formatter on each call and fall back to yyyy-MM-dd
 * when the pattern is empty. The relative-label path runs as follows: formatRelativeDate turns a
 * millisecond value or a "yyyy-MM-dd HH:mm:ss" string into a Date. formatRelativeDay counts
 * calendar days from today. getRelativeDayName returns a label for offsets of -2 to 2.
 * getChineseWeekday covers the rest of the week, and formatDateOnly handles anything further away.
 * The add* helpers treat a null date as now and rely on the lenient Calendar to carry overflow
 * into larger fields.
 */
package com.braneria.modulebase.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理工具类
 */
public class DateUtils2 {

    // 默认日期格式
    public final static String FORMAT_DATETIME_SECONDS = "yyyy-MM-dd HH:mm:ss"; // 日期+时间
    public final static String FORMAT_DATETIME_MINUTES = "yyyy-MM-dd HH:mm"; // 日期+时间(精确到分钟)
    /**
     * Same pattern as FORMAT_DATETIME_SECONDS. formatDateOnly and formatDateSmart use this one,
     * and both depend on the first ten characters being the date.
     */
    public final static String FORMAT_DATETIME_SECONDS_ALT = "yyyy-MM-dd HH:mm:ss"; // 日期+时间
    public final static String FORMAT_DATE = "yyyy-MM-dd"; // 日期
    public final static String FORMAT_YEAR_MONTH = "yyyy-MM"; // 年月
    public final static String FORMAT_YEAR = "yyyy"; // 年
    public final static String FORMAT_MINUTE = "mm"; // 分钟
    public final static String FORMAT_HOUR = "HH"; // 小时
    public final static String FORMAT_TIME_SECONDS = "HH:mm:ss"; // 时间
    public final static String FORMAT_TIME_MINUTES = "HH:mm"; // 时间

    // 一天内日期描述
    public final static String TODAY_LABEL = "今天";
    /**
     * Returned by getRelativeDayName for day offsets of -1, 1, -2 and 2, next to TODAY_LABEL for
     * 0.
     */
    public final static String YESTERDAY_LABEL = "昨天";
    public final static String TOMORROW_LABEL = "明天";
    public final static String DAY_BEFORE_YESTERDAY_LABEL = "前天";
    public final static String DAY_AFTER_TOMORROW_LABEL = "后天";

    /**
     * 获取日期中的年
     *
     * @param date 待处理日期
     * @return 年份
     */
    public static int getYear(Date date) {
        // The year is read in the default time zone, so an instant near New Year can report
        // different years on devices in different zones.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    /**
     * 日期转换为相对日期
     * 转换规则：前天、昨天、今天、明天、后天、周几、yyyy-mm-dd
     */
    public static String formatRelativeDate(Long date) {
        Date d1 = null;
        try {
            // A null Long fails on unboxing here. The NullPointerException is caught, d1 stays
            // null, and the method returns "".
            d1 = new Date(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d1 == null) {
            return "";
        }
        return formatRelativeDay(d1);
    }

    /**
     * 日期转换为相对日期
     * 转换规则：前天、昨天、今天、明天、后天、周几、yyyy-mm-dd
     */
    public static String formatRelativeDate(String date) {
        Date d1 = null;
        try {
            // The string must begin in "yyyy-MM-dd HH:mm:ss" form. A null or non-matching string
            // makes parsing throw, which is caught, so the method returns "".
            d1 = DateUtils2.parseDate(date, DateUtils2.FORMAT_DATETIME_SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d1 == null) {
            return "";
        }
        return formatRelativeDay(d1);
    }

    /**
     * 获取日期所在月份的最后1天
     *
     * @throws Exception
     */
    public static Date getLastDayOfMonth(Date date) throws Exception {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(date);

        // 得到当前月的最后一天
        int lastDay = fromCalendar.getActualMaximum(fromCalendar.DAY_OF_MONTH);
        // Builds "yyyy-MM-" plus the last day number, for example "-30" for a 30-day month. It is
        // re-parsed with FORMAT_DATE because the format argument is null, so the result is
        // midnight of that day.
        String dateString = DateUtils2.formatDate(date, "yyyy-MM") + "-" + lastDay;
        return DateUtils2.parseDate(dateString, null);
    }

    /**
     * 获取日期所在月份的第一天
     *
     * @throws Exception
     */
    public static Date getFirstDayOfMonth(Date date) throws Exception {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(date);

        // 得到当前月的第一天
        int firstDay = fromCalendar.getActualMinimum(fromCalendar.DAY_OF_MONTH);
        // getActualMinimum gives 1 here, so the string ends in "-1". Parsing dd accepts a single
        // digit, and the result is midnight of the first day.
        String dateString = DateUtils2.formatDate(date, "yyyy-MM") + "-" + firstDay;
        return DateUtils2.parseDate(dateString, null);
    }

    /**
     * 获取相对日期
     *
     * @param relativeDay 相对今天的天数
     * @param date        相对日期
     */
    private static String getRelativeDayName(int relativeDay, Date date) {
        // relativeDay is a difference in calendar days. Values outside -2..2 fall back to the
        // weekday name.
        switch (relativeDay) {
            case 0:
                return TODAY_LABEL;
            case -1:
                return YESTERDAY_LABEL;
            case 1:
                return TOMORROW_LABEL;
            case -2:
                return DAY_BEFORE_YESTERDAY_LABEL;
            case 2:
                return DAY_AFTER_TOMORROW_LABEL;
            default:
                return getChineseWeekday(date);
        }
    }

    /**
     * 取得日期部分
     *
     * @param dateTime 待处理日期
     * @throws ParseException
     */
    public static String getDatePart(String dateTime) throws ParseException {
        // Returns the first ten characters, which is the yyyy-MM-dd part of
        // FORMAT_DATETIME_SECONDS text. A shorter string throws StringIndexOutOfBoundsException.
        return dateTime.substring(0, 10);
    }

    /**
     * 格式化时间  毫秒转  00:00:00
     */
    public static String formatDuration(long lengthMillis) {
        // Leftover milliseconds are dropped. Example: 3725000 ms gives 3725 s, which becomes "01 :
        // 02 : 05", while 45000 ms gives "00 : 45".
        long totalSeconds = lengthMillis / 1000;
        String duration = "";
        // The hour part appears only for one hour or more. It is not wrapped at 24 and can exceed
        // two digits.
        if (totalSeconds >= 60 * 60) {
            duration += totalSeconds / (60 * 60) < 10 ? "0" + totalSeconds / (60 * 60) : totalSeconds / (60 * 60);
            totalSeconds = totalSeconds - (60 * 60 * (totalSeconds / (60 * 60)));
            duration += " : ";
        }
        if (totalSeconds >= 60) {
            duration += totalSeconds / 60 < 10 ? "0" + totalSeconds / 60 : totalSeconds / 60;
            totalSeconds = totalSeconds - (60 * (totalSeconds / 60));
            duration += " : ";
        } else {
            // The minute part is always written, so the shortest output is "00 : 00".
            duration += "00 : ";
        }
        if (totalSeconds > 0) {
            duration += totalSeconds < 10 ? "0" + totalSeconds : totalSeconds;
        } else {
            duration += "00";
        }
        if (TextUtils.isEmpty(duration)) {
            duration = "00:00";
        }
        return duration;
    }

    /**
     * 将日期转化成日历对象
     *
     * @param date 待转化的日期
     * @return 转化完成的日历对象
     */
    public static Calendar getCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /**
     * 日期加天
     *
     * @param date     参考日期
     * @param num      相加天数
     * @param keepTime true 保留时间部分, false 只保留yyyy-MM-dd日期部分
     * @throws ParseException
     */
    public static Date addDaysNormalized(Date date, int num, boolean keepTime) throws ParseException {
        if (null == date) {
            // A null date means the current moment.
            date = new Date();
        }
        if (!keepTime) {
            DateFormat normalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing with a date-only pattern drops the time, leaving local
            // midnight of the same day.
            date = normalDateFormat.parse(normalDateFormat.format(date));
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries across month and year ends, and a negative num moves backwards.
        c.add(Calendar.DATE, num);
        return c.getTime();
    }

    /**
     * 日期加天
     *
     * @param date 参考日期
     * @param num  相加天数
     */
    public static Date addDays(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Setting an out-of-range day relies on lenient normalization. Day 31 plus 1 in a 31-day
        // month becomes the 1st of the next month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + num);
        return c.getTime();
    }

    /**
     * 日期加小时
     *
     * @param date 参考日期
     * @param num  相加小时数
     */
    public static Date addHours(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.HOUR is the 12-hour field, but lenient normalization still adds num whole
        // hours. At 3 PM with num 10, HOUR becomes 13 and rolls to 1 AM the next day.
        c.set(Calendar.HOUR, c.get(Calendar.HOUR) + num);
        return c.getTime();
    }

    /**
     * 日期加分钟
     *
     * @param date 参考日期
     * @param num  相加分钟数
     */
    public static Date addMinutes(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) + num);
        return c.getTime();
    }

    /**
     * 日期加月
     *
     * @param date 参考日期
     * @param num  相加月数
     */
    public static Date addMonths(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The day of month is kept, so it can spill over. The 31st plus one month, landing in a
        // 30-day month, becomes the 1st of the month after that.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + num);
        return c.getTime();
    }

    /**
     * 日期加秒
     *
     * @param date 参考日期
     * @param num  相加秒数
     */
    public static Date addSeconds(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.SECOND, c.get(Calendar.SECOND) + num);
        return c.getTime();
    }

    /**
     * 日期加年
     *
     * @param date 参考日期
     * @param num  相加年数
     */
    public static Date addYears(Date date, int num) {
        if (null == date) {
            date = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) + num);
        return c.getTime();
    }

    /**
     * 返回两个日期相隔的天数（不包含起始日期）
     */
    public static int getDaysBetween(Date startDate, Date endDate) throws ParseException {
        // 获得两个日期的毫秒数,相减后转化为天
        String startdate = formatDate(startDate, FORMAT_DATE);
        // Both dates are cut to local midnight first, so the time of day does not affect the
        // count.
        Date sDate = parseDate(startdate, FORMAT_DATE);
        String enddate = formatDate(endDate, FORMAT_DATE);
        Date eDate = parseDate(enddate, FORMAT_DATE);
        // Rounding absorbs the 23- or 25-hour days around daylight-saving changes. From 23:00 one
        // day to 01:00 the next, both sides become midnight and the result is 1. An end date
        // before the start gives a negative count.
        return (int) Math.round((eDate.getTime() - sDate.getTime()) / (1000.0 * 60 * 60 * 24));
    }

    /**
     * 返回两个日期相隔的天数（包含起始日期）
     */
    public static int getDaysBetweenInclusive(Date startDate, Date endDate) throws ParseException {
        int dayBetween = getDaysBetween(startDate, endDate);
        // Adds one so the start day is counted. The same day on both sides gives 1.
        return dayBetween + 1;
    }

    /**
     * 比较两个日期的大小
     *
     * @param d1 日期1
     * @param d2 日期2
     * @return 小于零，代表日期 1< 日期 2；
     * 等于零，代表 日期 1== 日期2；
     * 大于零，代表 日期 1> 日期2
     */
    public static int compareDates(Date d1, Date d2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(d1);
        cal2.setTime(d2);
        // Calendar.compareTo returns exactly -1, 0 or 1 by millisecond time. getMaxDate and
        // getMinDate compare against those literal values.
        return cal1.compareTo(cal2);
    }

    /**
     * 根据给定的模式格式化日期
     *
     * @param date   待格式化的日期
     * @param format 日期模式
     * @return 格式化后的日期
     */
    public static String formatDate(Date date, String format) {
        String tmpFormat = FORMAT_DATE;
        if (!TextUtils.isEmpty(format))
            tmpFormat = format;
        SimpleDateFormat formatter = new SimpleDateFormat(tmpFormat);
        return formatter.format(date);
    }

    /**
     * 获取两个日期的最大者
     *
     * @param date1 日期1
     * @param date2 日期2
     */
    public static Date getMaxDate(Date date1, Date date2) {
        // If one side is null the other is returned, so two nulls give null.
        if (null == date1) {
            return date2;
        }
        if (null == date2) {
            return date1;
        }
        // Equal dates fall through to the last branch and return date1.
        if (1 == compareDates(date1, date2)) {
            return date1;
        } else if (-1 == compareDates(date1, date2)) {
            return date2;
        } else {
            return date1;
        }
    }

    /**
     * 获取两个日期的最小者
     *
     * @param date1 日期1
     * @param date2 日期2
     */
    public static Date getMinDate(Date date1, Date date2) {
        if (null == date1) {
            return date2;
        }
        if (null == date2) {
            return date1;
        }
        // As in getMaxDate, equal dates return date1.
        if (1 == compareDates(date1, date2)) {
            return date2;
        } else if (-1 == compareDates(date1, date2)) {
            return date1;
        } else {
            return date1;
        }
    }

    /**
     * 根据给定的日期格式化模式解析日期字符串
     *
     * @param dateString 日期字符串
     * @param format     日期格式化模式
     * @return 日期Date对象
     * @throws ParseException
     */
    public static Date parseDate(String dateString, String format) throws ParseException {
        // parse reads from the start of the string and ignores trailing text, so "2020-01-05
        // 10:00" parsed with the default yyyy-MM-dd yields midnight of that day.
        String tmpFormat = FORMAT_DATE;
        if (!TextUtils.isEmpty(format))
            tmpFormat = format;
        SimpleDateFormat formatter = new SimpleDateFormat(tmpFormat);
        return formatter.parse(dateString);
    }

    public static Date getStartOfDay(Date date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY is used rather than HOUR, so the result is local midnight whether the input
        // is AM or PM.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 格式化日期（仅获取日期部分）
     *
     * @throws ParseException
     */
    public static String formatDateOnly(Date date) throws ParseException {
        String datetimeStr = formatDate(date, FORMAT_DATETIME_SECONDS_ALT);
        // With FORMAT_DATETIME_SECONDS_ALT the first ten characters are always yyyy-MM-dd.
        return datetimeStr.substring(0, 10);
    }

    /**
     * 格式化日期（时间为00:00:00时仅获取日期部分）
     *
     * @throws ParseException
     */
    public static String formatDateSmart(Date date) throws ParseException {
        String datetimeStr = formatDate(date, FORMAT_DATETIME_SECONDS_ALT);
        // The check works at second precision, so a time of 00:00:00 with any milliseconds still
        // returns only the date.
        if (datetimeStr.endsWith("00:00:00")) {
            return datetimeStr.substring(0, 10);
        } else {
            return datetimeStr;
        }

    }

    /**
     * 返回指定日期属于所在月的第几天
     *
     * @param date 日期
     */
    public static int getDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    // 按给定格式格式化毫秒时间
    public static String formatMillis(long millis, String formatRule) {
        Date d = new Date(millis);
        SimpleDateFormat sf = new SimpleDateFormat(formatRule);
        return sf.format(d);
    }

    /**
     * 获取指定日期所在月的最大天数（30或31或28）
     *
     * @param date 日期
     */
    public static int getMaxDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取指定日期所在年的最大天数（365或366）
     *
     * @param date 日期
     */
    public static int getMaxDayOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // getActualMaximum accounts for leap years, giving 365 or 366.
        return c.getActualMaximum(Calendar.DAY_OF_YEAR);
    }

    /**
     * 返回指定日期的月份(1-12)
     *
     * @param date 日期
     */
    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 格式化日期（转换成相对日期）
     */
    public static String formatRelativeDay(Date date) {
        Calendar now = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        now.setTime(nowDate);

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // Both are taken to midnight, so the gap counts calendar days, across a year's end too.
        // A date less than a week away gets a relative or weekday name; one further away shows
        // as yyyy-MM-dd.
        for (Calendar day : new Calendar[]{now, c}) {
            // Both calendars are set to midnight, so the difference below is a whole number of
            // days, give or take a daylight-saving hour.
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
        }
        // Dividing by 86400000 ms per day and rounding absorbs a 23- or 25-hour day. Tomorrow at
        // 08:00 gives 1 (TOMORROW_LABEL), five days ahead gives the weekday, and seven days back
        // gives yyyy-MM-dd.
        int relativeDay = Math.round((c.getTimeInMillis() - now.getTimeInMillis()) / 86400000f);
        if (Math.abs(relativeDay) < 7) {
            // The original date, not the midnight-adjusted calendar, is passed on;
            // getChineseWeekday reads only its weekday.
            return getRelativeDayName(relativeDay, date);
        } else {
            try {
                return formatDateOnly(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 获取指定日期是星期几
     */
    public static String getChineseWeekday(Date date) {
        // The pattern keeps every field down to the second, so the round trip yields the same
        // instant to the second. DAY_OF_WEEK is then read in the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        String dString = df.format(date);
        int weekday;
        try {
            Date d = df.parse(dString);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            weekday = c.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 matches none of Calendar's weekday constants, which run from 1 to 7, so a parse
            // failure ends in "".
            weekday = 0;
        }
        if (weekday == Calendar.SUNDAY) {
            return "星期日";
        } else if (weekday == Calendar.MONDAY) {
            return "星期一";
        } else if (weekday == Calendar.TUESDAY) {
            return "星期二";
        } else if (weekday == Calendar.WEDNESDAY) {
            return "星期三";
        } else if (weekday == Calendar.THURSDAY) {
            return "星期四";
        } else if (weekday == Calendar.FRIDAY) {
            return "星期五";
        } else if (weekday == Calendar.SATURDAY) {
            return "星期六";
        }
        return "";
    }
}
