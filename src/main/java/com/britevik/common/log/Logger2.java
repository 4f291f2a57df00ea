/*
 * Forwards log calls to android.util.Log, turning any message object into text with
 * String.valueOf, so a null message is logged as "null". The methods form three groups that behave
 * the same within each group. log, logInfo and logMessage write at info level, and debug, d and
 * logDebug write at debug level. error, e and logThrowable write at error level, with the
 * throwable's stack trace appended when one is passed.
 */
package com.britevik.common.log;

import android.util.Log;

/**
 * The app's log calls, written to android.util.Log under the given tag.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, Object message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, Object message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Object message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logThrowable(String tag, Object message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
