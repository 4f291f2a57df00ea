/*
 * FetchCallback that records completion by setting its pending flag to false, whatever softError
 * says.
 */
package com.tm.support.mic.tmsupmicsdk.progress;

import android.os.Handler;

public class FetchCompletionCallback implements OkHttpStreamFetcher.FetchCallback {

    private Boolean pending = false;
    private Handler handler;

    public FetchCompletionCallback( Handler handler, Boolean pending) {
        this.handler = handler;
        this.pending = pending;
    }

    @Override
    public void onComplete(boolean softError) {
        this.pending = false;
    }
}
