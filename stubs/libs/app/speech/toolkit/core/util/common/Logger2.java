/*
 * Stand-in for the speech toolkit's logger (app.speech.toolkit.core.util.common; the toolkit is not in the tree):
 * writes to the Android log under the caller's class name.
 */
package app.speech.toolkit.core.util.common;

import android.util.Log;

public class Logger2 {
    public static void verbose(Object source, String message) {
        Log.v(source.getClass().getSimpleName(), message);
    }

    public static void debug(Object source, String message) {
        Log.d(source.getClass().getSimpleName(), message);
    }

    public static void warn(Object source, String message) {
        Log.w(source.getClass().getSimpleName(), message);
    }

    public static void error(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
