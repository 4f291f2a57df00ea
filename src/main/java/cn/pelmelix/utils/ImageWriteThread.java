/*
 * Worker thread that carries out a download listener's file write through the listener's loader,
 * using the bitmap it was handed.
 */
package cn.pelmelix.utils;

import android.graphics.Bitmap;

class ImageWriteThread extends Thread {
    final Bitmap bitmap;
    private final ImageDownloadListener task;

    ImageWriteThread(ImageDownloadListener task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Argument evaluation calls `copyFileAndNotify` before `saveBitmapFile`, whose third
        // argument is that result.
        this.task.loader.saveBitmapFile(this.bitmap, this.task.directory, this.task.loader.copyFileAndNotify(this.task.sourceUrl, this.task.fileName));
    }
}
