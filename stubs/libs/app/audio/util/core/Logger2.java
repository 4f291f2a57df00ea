/*
 * Stand-in for the speech toolkit's logger (app.audio.util.core; the toolkit is not in the tree): e logs an error,
 * d a debug line, to the Android log under the caller's class name.
 */
package app.audio.util.core;

import android.util.Log;

public class Logger2 {
    public static void e(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }

    public static void d(Object source, String message) {
        Log.d(source.getClass().getSimpleName(), message);
    }
}
