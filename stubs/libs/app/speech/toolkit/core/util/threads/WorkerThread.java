/*
 * Stand-in for the speech toolkit's worker thread (app.speech.toolkit.core.util.threads; the toolkit is not in the
 * tree): a HandlerThread, whose handler runs the recorder source.
 */
package app.speech.toolkit.core.util.threads;

import android.os.Handler;
import android.os.HandlerThread;

import app.speech.toolkit.core.util.common.ResultCallback;
import app.speech.toolkit.core.util.common.Worker;

public class WorkerThread implements Worker {
    private final HandlerThread thread;

    public WorkerThread(String name) {
        thread = new HandlerThread(name);
    }

    public void start() {
        thread.start();
    }

    public ResultCallback getHandler() {
        return new ResultCallback(new Handler(thread.getLooper()));
    }

    public void quit() {
        thread.quit();
    }
}
