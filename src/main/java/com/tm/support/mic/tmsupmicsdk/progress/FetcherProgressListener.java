package com.tm.support.mic.tmsupmicsdk.progress;

import android.os.Message;

class FetcherProgressListener implements ProgressListener {
    final OkHttpStreamFetcher fetcher;

    FetcherProgressListener(OkHttpStreamFetcher fetcher) {
        this.fetcher=fetcher;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean done) {
        // Progress is dropped without a handler, and the final call with done true posts nothing,
        // so no message marks completion.
        if (fetcher.handler == null) return;

        if (done) return;

        Message msg = fetcher.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = (int) currentBytes;
        msg.arg2 = (int) totalBytes;
        fetcher.handler.sendMessage(msg);
    }
}
