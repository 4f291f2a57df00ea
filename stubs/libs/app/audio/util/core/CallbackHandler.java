/*
 * Stand-in for the speech toolkit's scheduler of the file sources (app.audio.util.core; the toolkit is not in the
 * tree): a ResultCallback whose postDelayed(task, ms) queues a task after a delay and removeCallbacks(task) takes
 * it off the queue.
 */
package app.audio.util.core;

import app.speech.toolkit.core.util.common.ResultCallback;

public class CallbackHandler extends ResultCallback {
    public void postDelayed(Runnable task, int delayMs) {
        handler.postDelayed(task, delayMs);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
