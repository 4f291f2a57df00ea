/*
 * Stand-in for the speech toolkit's logger (app.audio.util.base; the toolkit is not in the tree): writes to the
 * Android log under the caller's class name.
 */
package app.audio.util.base;

import android.util.Log;

public class Logger2 {
    public static void e(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
