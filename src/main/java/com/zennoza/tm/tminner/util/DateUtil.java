/*
 * Turns epoch-millisecond times into display strings and compares or measures spans between them.
 * Most formatters go through formatWithPattern, which builds a new SimpleDateFormat in the default
 * locale for each call. addDaysFormatted instead reuses the per-thread "yyyy-MM-dd" formatter from
 * dateFormatCache. formatRelative and formatSmart choose a pattern by asking whether the time
 * falls today, per Android's DateUtils, or in the current year. The pattern fields are public and
 * non-final, so reassigning one changes the output for every caller.
 */
package com.zennoza.tm.tminner.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.DateUtils;

public class DateUtil {

	public static String timestampPattern = "yyyyMMddHHmmss";

	public static String datePattern = "yyyy-MM-dd";

	public static String monthDayPattern = "M月d日";

	public static String yearPattern = "yyyy";

	public static String shortDatePattern = "MM-dd";

	public static String timePattern = "HH:mm";

	public static String dateTimePattern = "yyyy-MM-dd HH:mm";

	private static ThreadLocal<DateFormat> dateFormatCache = new ThreadLocalDateFormat();

	public static String currentTimestamp() {
		return formatWithPattern(nowMillis(), timestampPattern);
	}

	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	/** 显示时间 */
	public static String formatDateTime(long millis) {
		return formatWithPattern(millis, dateTimePattern);
	}

	/**
	 * Clears the time of day in the default time zone, e.g. 14:30 on a date becomes 00:00 of that
	 * same date.
	 */
	private static Date truncateToDay(long millis) {
		Date sentDate = new Date(millis);
		sentDate = DateUtils.truncate(sentDate, Calendar.DATE);
		return sentDate;
	}

	private static boolean isSameYear(long millis) {
		Calendar v = Calendar.getInstance();
		v.setTime(truncateToDay(millis));

		Calendar c = Calendar.getInstance();
		c.setTime(DateUtils.truncate(new Date(), Calendar.DATE));

		return c.get(Calendar.YEAR) == v.get(Calendar.YEAR);
	}

	private static boolean isToday(long millis) {
		return android.text.format.DateUtils.isToday(millis);
	}

	/**
	 * Moves the time's midnight forward one day and tests whether that lands on today, so any
	 * moment of the previous calendar day matches.
	 */
	private static boolean isYesterday(long millis) {
		return DateUtils.isSameDay(new Date(), DateUtils.addDays(truncateToDay(millis), 1));
	}

	/** 上下列表显示时间 */
	public static String formatRelative(long millis) {
		String str;
		// Today gives "HH:mm", e.g. "09:05"; another day in this year gives "MM-dd"; any other
		// year gives the full "yyyy-MM-dd".
		if (isToday(millis))
			str = formatWithPattern(millis, timePattern);
		else if (isSameYear(millis))
			str = formatWithPattern(millis, shortDatePattern);
		else
			str = formatWithPattern(millis, datePattern);

		return str;
	}

	private static String formatWithPattern(long millis, String pattern) {
		final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
		return dateFormat.format(new Date(millis));
	}

	public static long diffSeconds(long startTime, long endTime) {
		// The absolute value makes argument order irrelevant, and integer division drops partial
		// seconds, so 2999 ms gives 2.
		long diffSecs = Math.abs(endTime - startTime) / 1000;

		return diffSecs;
	}

	/** 比较两个时间的月内日期 */
	public static boolean isSameDay(long time1, long time2) {
		// Only the day of month is compared, so the 5th of January and the 5th of March count as
		// the same.
		Calendar v1 = Calendar.getInstance();
		v1.setTime(truncateToDay(time1));

		Calendar v2 = Calendar.getInstance();
		v2.setTime(truncateToDay(time2));

		return v1.get(Calendar.DAY_OF_MONTH) == v2.get(Calendar.DAY_OF_MONTH);
	}

	public static String formatSmart(long millis) {
		String str;
		if (isToday(millis))
			str = formatWithPattern(millis, timePattern);
		else
			str = formatWithPattern(millis, dateTimePattern);

		return str;
	}

	/** 相差天数，余下不少于12小时按一天计 */
	public static int daysBetween(long startTime, long endTime) {
		long diff = (endTime - startTime);
		int days = (int) (diff / (1000 * 60 * 60 * 24));
		// These are the hours left after whole days. A 36-hour span gives days 1 and hours 12, so
		// the result rounds up to 2, while 35 hours stays at 1.
		int hours = (int) (diff / (1000L * 60 * 60) - days * 24);
		if (hours >= 12) {
			days++;
		}
		return Integer.parseInt(String.valueOf(days));
	}

	public static String addDaysFormatted(long time, int days) {
		String day;
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new Date(time));
			c.add(Calendar.DATE, days);
			// Any exception makes the method return null rather than throw.
			DateFormat d = dateFormatCache.get();
			day = d.format(c.getTime());
		} catch (Exception e) {
			day = null;
		}
		return day;
	}
}
