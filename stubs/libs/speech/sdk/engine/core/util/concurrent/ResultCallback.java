/*
 * Stand-in for the speech SDK's callback handler (speech.sdk.engine.core.util.concurrent), which no registry
 * serves: posts tasks to its handler's thread.
 */
package speech.sdk.engine.core.util.concurrent;

import android.os.Handler;

public class ResultCallback {
    private final Handler handler;

    ResultCallback(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
