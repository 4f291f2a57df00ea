/*
 * Stand-in for the speech SDK's logger (sdk.speech.core.internal.util.log; the engine is not in the tree): writes
 * errors to the Android log under the caller's class name.
 */
package sdk.speech.core.internal.util.log;

import android.util.Log;

public class Logger2 {
    public static void e(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
