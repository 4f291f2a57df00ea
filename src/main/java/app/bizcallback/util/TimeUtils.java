/*
 * Gives the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.bizcallback.util;

/**
 * The core's clock.
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
