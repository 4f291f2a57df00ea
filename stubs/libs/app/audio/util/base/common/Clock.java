/*
 * Stand-in for the speech toolkit's clock (app.audio.util.base.common; the toolkit is not in the tree): the
 * device's uptime in milliseconds, the time base of the recorder's chunks.
 */
package app.audio.util.base.common;

import android.os.SystemClock;

public class Clock {
    public static long now() {
        return SystemClock.uptimeMillis();
    }
}
