/*
 * Stand-in for the speech toolkit's handler of the audio sources (app.speech.toolkit.core.util.common; the toolkit
 * is not in the tree): the pipeline's ResultCallback, on a given handler or on the looper of the thread that makes
 * it.
 */
package app.speech.toolkit.core.util.common;

import android.os.Handler;

public class ResultCallback extends app.audio.util.base.ResultCallback {
    public ResultCallback(Handler handler) {
        super(handler);
    }

    public ResultCallback() {
    }
}
