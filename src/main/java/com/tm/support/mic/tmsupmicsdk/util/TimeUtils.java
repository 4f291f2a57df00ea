/*
 * Formats epoch milliseconds into display strings and compares or measures times, with the date
 * and range formatters choosing a shorter layout when the instant is today or both ends share a
 * day. Every formatter goes through formatMillis, which builds a new SimpleDateFormat in the
 * default locale and time zone on each call. Day comparisons truncate to midnight with
 * commons-lang DateUtils in the default time zone. Network time falls back to the device clock.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

import com.zennoza.tm.tminner.util2.NtpSyncManager;

/**
 * 功能描述：<br/>
 * 时间转换工具类
 *
 */
public class TimeUtils {
    /**
     * These patterns are public and non-final, so reassigning one changes every formatter that
     * uses it.
     */
    public static String compactDateTimeFormat = "yyyyMMddHHmmss";
    public static String dateFormat = "yyyy-MM-dd";
    /**
     * The Chinese characters are not pattern letters and print literally.
     */
    public static String monthDayTimeFormat = "M月d日 HH:mm";
    public static String monthDayFormat = "M月d日";
    public static String shortDateFormat = "MM-dd";
    public static String timeFormat = "HH:mm";
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm";
    public static String dottedDateTimeFormat = "MM.dd HH:mm";

    public static String getCurrentTimeString() {
        // Yields a 14-digit string, year down to seconds.
        return formatMillis(getCurrentTimeMillis(),
                compactDateTimeFormat);
    }

    /**
     * @return 当前时间
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @return 网络时间
     */
    public static long getNetworkTimeMillis() {
        try {
            // Any exception from the NTP lookup falls back to System.currentTimeMillis().
            return NtpSyncManager.getNtpTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCurrentTimeMillis();
    }

    public static String formatShortDate(long dateTimeMillis) {
        return formatMillis(dateTimeMillis, shortDateFormat);
    }

    public static String formatTimeOfDay(long timeMillis) {
        return formatMillis(timeMillis, timeFormat);
    }

    public static String formatMonthDayTime(long timeMillis) {
        return formatMillis(timeMillis, monthDayTimeFormat);
    }

    private static Date truncateToDay(long dateTimeMillis) {
        return DateUtils.truncate(new Date(dateTimeMillis), Calendar.DATE);
    }

    private static boolean isSameYear(long dateTimeMillis) {
        final Calendar c1 = Calendar.getInstance();
        c1.setTime(truncateToDay(dateTimeMillis));
        final Calendar c2 = Calendar.getInstance();
        c2.setTime(DateUtils.truncate(new Date(), Calendar.DATE));
        // Compares calendar years only; truncating to the day does not change the year.
        return c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR);
    }

    private static boolean isTodayMillis(long dateTimeMillis) {
        return android.text.format.DateUtils.isToday(dateTimeMillis);
    }

    private static boolean isTomorrow(long dateTimeMillis) {
        // Adds one day to the given date's midnight and checks the result against now, so this is
        // true when the given instant falls on the day before today.
        return (DateUtils.isSameDay(new Date(), DateUtils.addDays(
                truncateToDay(dateTimeMillis), 1)));
    }

    public static String formatSmartTime(long timeMillis) {
        // Today shows HH:mm, another day in the current year shows MM-dd, and any other year shows
        // yyyy-MM-dd.
        if (isTodayMillis(timeMillis)) {
            return formatMillis(timeMillis, timeFormat);
        } else if (isSameYear(timeMillis)) {
            return formatMillis(timeMillis, shortDateFormat);
        } else {
            return formatMillis(timeMillis, dateFormat);
        }
    }

    /**
     * When both fall on the same day, the end shows just its time, for example "03.05 09:00—10:30".
     */
    public static String formatDotDateTimeRange(long timeMillis1, long timeMillis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(truncateToDay(timeMillis1));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(truncateToDay(timeMillis2));
        // Both calendars hold midnight of their day, so equal millis mean the same local date.
        if (c1.getTimeInMillis() == c2.getTimeInMillis()) {
            return formatMillis(timeMillis1, dottedDateTimeFormat) + "—" + formatTimeOfDay(timeMillis2);
        } else {
            return formatMillis(timeMillis1, dottedDateTimeFormat) + "—" + formatMillis(timeMillis2, dottedDateTimeFormat);
        }
    }

    /**
     * Same same-day rule as above. The start always shows only HH:mm.
     */
    public static String formatTimeRange(long timeMillis1, long timeMillis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(truncateToDay(timeMillis1));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(truncateToDay(timeMillis2));

        String timeInterval = "";
        if (c1.getTimeInMillis() == c2.getTimeInMillis()) {
            timeInterval = formatTimeOfDay(timeMillis1) + "—" + formatTimeOfDay(timeMillis2);
        } else {
            // On different days the end also gets its date, giving MM.dd HH:mm after the dash.
            timeInterval = formatTimeOfDay(timeMillis1) + "—" + formatMillis(timeMillis2, dottedDateTimeFormat);
        }

        return timeInterval;
    }

    public static String formatMonthDayRange(long timeMillis1, long timeMillis2) {
        // No same-day check: both ends always print month and day.
        return formatMillis(timeMillis1, monthDayFormat) + "-" + formatMillis(timeMillis2, monthDayFormat);
    }

    public static String formatSmartDateTime(long timeMillis) {
        if (isTodayMillis(timeMillis)) {
            return formatMillis(timeMillis, timeFormat);
        } else {
            return formatMillis(timeMillis, dateTimeFormat);
        }
    }

    public static String formatDateTime(long timeMillis) {
        return formatMillis(timeMillis, dateTimeFormat);
    }

    /**
     * True when both fall on the same calendar day.
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(truncateToDay(timeMillis1));
        Calendar c2 = Calendar.getInstance();
        c2.setTime(truncateToDay(timeMillis2));

        if (c1.getTimeInMillis() == c2.getTimeInMillis()) {
            return true;
        }

        return false;
    }

    public static long minutesBetween(long timeMillis1, long timeMillis2) {
        long minuteval = 0;
        // Partial minutes round up, and the order of the arguments does not matter: 90,000 ms
        // gives 1 with remainder 30,000, so 2; exactly 120,000 ms gives 2.
        if ((Math.abs(timeMillis2 - timeMillis1)) % (1000 * 60) > 0) {
            minuteval = (Math.abs(timeMillis2 - timeMillis1)) / (1000 * 60) + 1;
        } else {
            minuteval = (Math.abs(timeMillis2 - timeMillis1)) / (1000 * 60);
        }
        return minuteval;
    }

    public static long secondsBetween(long timeMillis1, long timeMillis2) {
        // Truncates: 1,999 ms gives 1.
        return Math.abs((timeMillis2 - timeMillis1)) / 1000;
    }

    private static String formatMillis(long timeMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date date = new Date(timeMillis);
        return sdf.format(date);

    }

    public static int daysBetween(Date smdate, Date bdate) {
        long between_days = 0;

        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();

        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();

        // Integer division truncates toward zero, so 36 hours gives 1 and 36 hours the other way
        // gives -1; a bdate before smdate makes the result negative.
        between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    public static long parseDate(String date) {
        long millis = 0;
        // This parser uses the default locale and ignores the dateFormat field; a string that does
        // not parse yields the current time instead of an error.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            millis = format.parse(date).getTime();
        } catch (ParseException e) {
            millis = new Date().getTime();
        }
        return millis;
    }

    public static boolean isWithinTwoMinutes(long dateTimeMillis1, long dateTimeMillis2) {
        // Uses the signed difference: true whenever the first is less than 120,000 ms after the
        // second, including any time before it.
        return (dateTimeMillis1 - dateTimeMillis2) < 120 * 1000;
    }
}
