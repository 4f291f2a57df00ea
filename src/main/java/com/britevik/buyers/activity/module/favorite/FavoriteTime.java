/*
 * Turns a millisecond timestamp string into a display date; the other fields are carried as
 * received and are not read by toString.
 */
package com.britevik.buyers.activity.module.favorite;

import com.britevik.buyers.activity.customerservice.InputUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FavoriteTime {
    public String time;
    public String date;
    public String day;
    public String hours;
    public String minutes;
    public String month;
    public String seconds;
    public String timezoneOffset;
    public String year;

    @Override
    public String toString() {
        // A null or empty time yields an empty string, so callers can show it directly without a
        // check.
        if (null == time || "".equals(time)) {
            return "";
        } else {
            Calendar calendar = Calendar.getInstance();
            // time must be a decimal count of milliseconds; any other text makes Long.parseLong
            // throw NumberFormatException.
            calendar.setTimeInMillis(Long.parseLong(time));
            // The date uses the device's default time zone from Calendar.getInstance and the
            // locale that InputUtils supplies.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", InputUtils.getLocale());
            return format.format(calendar.getTime());
        }
    }
}
