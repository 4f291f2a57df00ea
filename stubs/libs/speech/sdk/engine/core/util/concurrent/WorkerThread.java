/*
 * Stand-in for the speech SDK's worker thread (speech.sdk.engine.core.util.concurrent), which no registry serves:
 * a HandlerThread, started once, whose handler runs the tasks given to it.
 */
package speech.sdk.engine.core.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread {
    private final HandlerThread thread = new HandlerThread("speech worker");

    public Thread getThread() {
        return thread;
    }

    public void start() {
        thread.start();
    }

    public ResultCallback getHandler() {
        return new ResultCallback(new Handler(thread.getLooper()));
    }
}
