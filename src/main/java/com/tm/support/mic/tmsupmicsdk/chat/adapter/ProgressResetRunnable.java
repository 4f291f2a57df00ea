/*
 * Posted to the retry view by PhotoDownloadThread so the text reset to 0% happens on the UI
 * thread.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class ProgressResetRunnable implements Runnable {
    ProgressResetRunnable(PhotoDownloadThread photoDownloadThread) {
        this.loader = photoDownloadThread;
    }

    final PhotoDownloadThread loader;

    @Override
    public void run() {
        loader.task.retryView.setText("0%");
    }
}
