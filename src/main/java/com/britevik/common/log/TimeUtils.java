package com.britevik.common.log;

import java.util.TimeZone;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The device's time zone id, e.g. "Europe/London".
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
