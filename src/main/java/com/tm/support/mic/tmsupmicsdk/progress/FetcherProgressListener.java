package com.tm.support.mic.tmsupmicsdk.progress;

import android.os.Message;

class FetcherProgressListener implements ProgressListener {
    final OkHttpStreamFetcher fetcher;

    FetcherProgressListener(OkHttpStreamFetcher fetcher) {
        this.fetcher=fetcher;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean done) {
        // Progress is dropped without a handler. arg1 is the whole percentage the handler shows;
        // with a known length the last read before the end gives 100, so the final call with done
        // true posts nothing.
        if (fetcher.handler == null) return;

        if (done) return;

        Message msg = fetcher.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = (int) ((100F * currentBytes) / totalBytes);
        msg.arg2 = (int) totalBytes;
        fetcher.handler.sendMessage(msg);
    }
}
