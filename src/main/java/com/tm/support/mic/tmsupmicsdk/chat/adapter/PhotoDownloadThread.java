/*
 * Retries a photo load on its own thread. It posts a reset of the retry text to the UI, waits 300
 * ms, then calls the adapter's loadImage with the arguments saved by the click listener.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class PhotoDownloadThread extends Thread {
    PhotoDownloadThread(RetryClickListener retryClickListener) {
        this.task = retryClickListener;
    }

    final RetryClickListener task;

    @Override
    public void run() {
        try {
            task.retryView.post(new ProgressResetRunnable(this));
            sleep(300);
            task.adapter.loadImage(task.position, task.serverMsgId, task.localPath, task.fileId, task.fileFormat, task.isGif, task.retryView, task.photoView, task.attacher);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
