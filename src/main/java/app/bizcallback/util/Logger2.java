/*
 * Sends SDK log messages to the Android log at debug, info, warn or error level, turning any
 * message object into text with String.valueOf, so a null message logs as null.
 */
package app.bizcallback.util;

import android.util.Log;

/**
 * The customer-service SDK's log: a tag, a message and an optional throwable, to the Android log.
 */
public class Logger2 {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    /**
     * log is one more info-level alias, the same as info and i.
     */
    public static void log(String tag, Object msg) {
        i(tag, msg);
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
