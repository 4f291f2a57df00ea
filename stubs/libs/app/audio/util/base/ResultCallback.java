/*
 * Stand-in for the speech toolkit's task scheduler of the audio pipeline (app.audio.util.base.ResultCallback;
 * the toolkit is not in the tree): it runs tasks on the thread of a looper, by default the looper of the thread
 * that makes it (the main looper on a thread without one). execute runs a task at once when called on that
 * thread and queues it otherwise; post always queues it.
 */
package app.audio.util.base;

import android.os.Handler;
import android.os.Looper;

public class ResultCallback {
    protected final Handler handler;

    public ResultCallback(Handler handler) {
        this.handler = handler;
    }

    public ResultCallback() {
        this(new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()));
    }

    public void execute(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
