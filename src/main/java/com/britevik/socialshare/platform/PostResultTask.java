/*
 * Main-thread runnable posted after the picture download succeeds. It runs the sharer's doShare
 * with the saved activity, listener and content.
 */
package com.britevik.socialshare.platform;

class PostResultTask implements Runnable {

    final ImageDownloadTask task;

    PostResultTask(ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.sharer.doShare(task.activity, task.listener, task.content);
    }
}
