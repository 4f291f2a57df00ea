/*
 * Static helpers that turn epoch milliseconds and "yyyy-MM-dd HH:mm:ss" strings into display text
 * and time differences. Each method builds its own SimpleDateFormat, so no formatter is shared
 * between calls. All formatting uses the device's default time zone, except that convertTimeZone
 * parses its input as UTC. The chat-label methods (formatChatTime, formatRelativeDate,
 * formatDateLabel) all call millisBetween to measure hours against a local midnight, then cut
 * fixed character ranges out of the input string. Parse failures are printed, and most of them
 * become 0 or an empty string rather than an exception.
 */
package cn.pelmelix.utils;

import android.annotation.SuppressLint;

import cn.pelmelix.TMCustomerAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {
    public static String COMPACT_FORMAT = "yyyyMMddHHmmss";
    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * A fixed date-time value laid out like DATE_TIME_FORMAT, not a pattern.
     */
    public static String DEFAULT_DATE_TIME = "2014-06-01 12:00:00";
    public static String SHORT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static String TIME_FORMAT = "HH:mm";

    /**
     * The difference is absolute, so argument order doesn't matter, and integer division
     * truncates: 2999 ms gives 2 s.
     */
    public static long elapsedSeconds(long start, long end) {
        return Math.abs(end - start) / 1000;
    }

    /**
     * The same local calendar day as now gives only "HH:mm". Any other day, earlier or later,
     * gives "yyyy-MM-dd HH:mm".
     */
    public static String formatSmartTime(long time) {
        if (isSameDay(time)) {
            return formatTime(TIME_FORMAT, time);
        } else {
            return formatTime(SHORT_DATE_TIME_FORMAT, time);
        }
    }

    /**
     * Falls back to the device clock whenever the service call throws, so callers always get a
     * value but cannot tell which clock it came from.
     */
    public static long getServerTimeMillis() {
        try {
            return TMCustomerAPI.getService().getServerTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    public static String formatVoiceDuration(long secoundes) {
        // Zero is shown as one second. The result is the number followed by a double-quote mark,
        // so 12 becomes 12".
        if (secoundes == 0) {
            secoundes = 1;
        }
        return secoundes + "\"";
    }

    public static long secondsBetween(String DateOne, String DateTwo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long elapsed = 0;
        try {
            Date d1 = sdf.parse(DateOne);
            Date d2 = sdf.parse(DateTwo);
            // If either string fails to parse, elapsed stays 0, so unparseable input reads as no
            // difference.
            long diff = d1.getTime() - d2.getTime();
            elapsed = diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(elapsed / 1000);
    }

    public static boolean isSameDay(long time) {
        boolean sameDay = false;
        long currentTime = System.currentTimeMillis();
        String currentFormat = formatTime(DATE_TIME_FORMAT, currentTime);
        String timeFormat = formatTime(DATE_TIME_FORMAT, time);
        // formatTime returns "" only when formatting throws; in that case the method answers true
        // rather than false.
        if (StringUtils.isEmpty(currentFormat) || StringUtils.isEmpty(timeFormat)) {
            sameDay = true;
        } else {
            try {
                // The text before the first space is the yyyy-MM-dd part, so only the local date
                // is compared and the time of day is ignored.
                String split = currentFormat.split(" ")[0];
                String split1 = timeFormat.split(" ")[0];
                if (split.equals(split1)) {
                    sameDay = true;
                }
            } catch (Exception ex) {
            }
        }
        return sameDay;
    }

    public static String formatTime(String dataFormat, long time) {
        String timeString = "";
        try {
            // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException; it is
            // caught here and the method returns "".
            SimpleDateFormat format = new SimpleDateFormat(dataFormat);
            Date date = new Date(time);
            timeString = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeString;
    }

    public static long millisBetween(String responseCreatAt, String requestCreatAt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long elapsed = 0;
        try {
            // The result is the second argument minus the first, so it is positive when
            // requestCreatAt is later. Each chat-label method calls millisBetween(x, midnight) and
            // therefore gets midnight − x.
            Date d1 = sdf.parse(requestCreatAt);
            Date d2 = sdf.parse(responseCreatAt);
            long diff = d1.getTime() - d2.getTime();
            elapsed = diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return elapsed;
    }

    public static String currentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String currentTimeFormatted() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 按 currentTime 与 creatAt 当天零点的相差小时数格式化 currentTime
     */
    public static String formatChatTime(String currentTime, String creatAt) {
        String todayTime = "";
        // currentTimeYear is the midnight that starts creatAt's day. currentTime needs at least 16
        // characters for the substrings below.
        String currentTimeYear = creatAt.split(" ")[0] + " 00:00:00";
        todayTime = currentTime;
        long millis = millisBetween(currentTime, currentTimeYear) / 1000 / 60 / 60;
        // A value ≤ 0 means currentTime is at or after that midnight, so only "HH:mm" is shown.
        // Otherwise currentTime is earlier. Up to 24 truncated hours earlier gives "昨天  HH:mm";
        // for example, 3.5 hours before is 12600000 ms, which truncates to 3 h. Anything further
        // back gives "yyyy-MM-dd HH:mm".
        if (millisBetween(currentTime, currentTimeYear) <= 0) {
            todayTime = todayTime.substring(11, 16);
        } else if (millis >= 0 && millis <= 24) {
            todayTime = "昨天" + "  " + todayTime.substring(11, 16);
        } else if (millisBetween(currentTime, currentTimeYear) / 1000 / 60 / 60 > 24) {
            todayTime = todayTime.substring(0, 16);
        } else {
            todayTime = "";
        }
        return todayTime;
    }

    /**
     * 按 currentTime 与 creatAt 当天零点的相差小时数返回时间、"昨天"或日期
     */
    public static String formatRelativeDate(String currentTime, String creatAt) {
        String todayTime = "";
        String currentTimeSplit = creatAt.split(" ")[0];
        long hours = millisBetween(currentTime, currentTimeSplit + " 00:00:00") / 1000 / 60 / 60;
        // Uses the same measure as formatChatTime. At or after creatAt's midnight gives
        // currentTime's "HH:mm". Up to 24 truncated hours before gives "昨天". Up to 365 × 24 = 8760
        // hours gives "MM-dd" (characters 5–10), so 30 hours before gives MM-dd. Further back
        // gives "yyyy-MM-dd".
        if (millisBetween(currentTime, currentTimeSplit + " 00:00:00") <= 0) {
            todayTime = currentTime.substring(11, 16);
        } else if (hours >= 0 && hours <= 24) {
            todayTime = "昨天";
        } else if (hours > 24 && hours <= 365 * 24) {
            todayTime = currentTime.substring(5, 10);
        } else if (hours > 365 * 24) {
            todayTime = currentTime.substring(0, 10);
        } else {
            todayTime = "";
        }
        return todayTime;
    }

    /**
     * startTime 与 endTime 之间的毫秒差
     *
     * @param isAlgorithm 为 true 时另加 52 秒
     */
    public static long millisDiffWithOffset(String endTime, String startTime, boolean isAlgorithm) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = 0;
        try {
            // d1 is startTime, so the result is startTime − endTime. If start is 10 s after end,
            // the result is 10000, or 62000 with isAlgorithm.
            Date d1 = sdf.parse(startTime);
            Date d2 = sdf.parse(endTime);
            if (isAlgorithm) {
                millis = d1.getTime() + 52000 - d2.getTime();
            } else {
                millis = d1.getTime() - d2.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String formatShortDateTime(long time) {
        // Uses a two-digit year. This is the fallback label of formatRelativeTime.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        Date date = new Date(time);
        return format.format(date);
    }

    /**
     * 两个时间是否为同一天
     */
    public boolean isSameDate(long currenttime, long creatAt) {
        // This is an instance method, unlike the others. format(Object) takes each long, boxed as
        // a Number, as epoch milliseconds in local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = format.format(currenttime);
        String date2 = format.format(creatAt);
        boolean isSameDay = false;
        if (date1.equals(date2)) {
            isSameDay = true;
        }
        return isSameDay;
    }

    /**
     * 返回小时和分钟
     */
    public static String formatHourMinute(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(millis);
        return format.format(date);
    }


    /**
     * 按 creatAt 与今天零点的相差小时数返回"今天"、"昨天"或日期
     */
    public static String formatDateLabel(String creatAt) {
        String currentTime = currentTimeFormatted();
        String todayTime = "";
        // The midnight here is today's, taken from the current local time, unlike
        // formatRelativeDate, which uses creatAt's day.
        String creatAtSplit = currentTime.split(" ")[0];
        // Hours from creatAt forward to today's local midnight. The milliseconds decide "today", as
        // the first hour of today also truncates to 0 hours. creatAt needs at least 10 characters.
        long hours = millisBetween(creatAt, creatAtSplit + " 00:00:00") / 1000 / 60 / 60;
        if (millisBetween(creatAt, creatAtSplit + " 00:00:00") <= 0) {
            todayTime = "今天";
        } else if (hours >= 0 && hours <= 24) {
            todayTime = "昨天";
        } else if (hours > 24 && hours <= 365 * 24) {
            todayTime = creatAt.substring(5, 10);
        } else if (hours > 365 * 24) {
            todayTime = creatAt.substring(0, 10);
        } else {
            todayTime = "";
        }
        return todayTime;
    }


    /**
     * time 与 time1 之间的毫秒差
     */
    public static int diffMillisAsInt(String time, String time1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = 0;
        try {
            Date d1 = sdf.parse(time);
            Date d2 = sdf.parse(time1);
            millis = d1.getTime() - d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The difference is clamped rather than wrapped, so differences beyond 2^31 ms (about 24.8
        // days) become Integer.MAX_VALUE or Integer.MIN_VALUE. Unparseable input gives 0.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, millis));
    }

    /**
     * 将 UTC 时间从格式 in 转为本地时区的格式 out；不符合 in 的时间返回空串
     */
    public static String convertTimeZone(String time, String in, String out) {
        SimpleDateFormat dateInputFormat = new SimpleDateFormat(in);
        // The input text is read as UTC and printed in the default zone. With ISO_FORMAT as in and
        // TIME_FORMAT as out, on a UTC+8 device "…T12:00:00.000Z" becomes "20:00".
        dateInputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = dateInputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat dateOutputFormat = new SimpleDateFormat(out);
        dateOutputFormat.setTimeZone(TimeZone.getDefault());
        return dateOutputFormat.format(date.getTime());
    }

    public static String formatRelativeTime(long millis) {
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        Date currentDate = new Date(millis);
        // Whole calendar days between the local dates are counted. A difference of 0, 1 or 2 picks the labels
        // below; anything else uses yy-MM-dd HH:mm.
        int dateDifferent;
        try {
            // Round-tripping through yyyy-MM-dd drops the time of day. Dividing by 86400000.0 and
            // rounding absorbs a 23- or 25-hour day at a daylight-saving change. A future millis
            // gives a negative difference and falls to default.
            dateDifferent = (int) Math.round((dateformat1.parse(dateformat1.format(date)).getTime()
                    - dateformat1.parse(dateformat1.format(currentDate)).getTime()) / 86400000.0);
        } catch (ParseException e) {
            // -1 matches no case, so a parse failure also falls through to formatShortDateTime.
            dateDifferent = -1;
        }
        switch (dateDifferent) {
            case 0: {
                return "今天 " + formatHourMinute(millis);
            }
            case 1: {
                return "昨天 " + formatHourMinute(millis);
            }

            case 2: {
                return "前天 " + formatHourMinute(millis);
            }
            default: {
                return formatShortDateTime(millis);
            }
        }
    }

}
