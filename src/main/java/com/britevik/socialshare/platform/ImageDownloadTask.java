package com.britevik.socialshare.platform;

import android.app.Activity;
import android.graphics.Bitmap;

import com.britevik.socialshare.module.ShareContent;
import com.britevik.socialshare.module.ShareListener;

import java.util.concurrent.ExecutionException;

/**
 * Runs on an AsyncTask thread. It downloads picUrl, saves it locally, then posts the share to the
 * main thread; after a failed download only the error is reported.
 */
class ImageDownloadTask implements Runnable {

    final Activity activity;
    final ShareContent content;
    final ShareListener listener;
    final IntentSharer sharer;

    ImageDownloadTask(IntentSharer sharer, Activity activity, ShareContent content, ShareListener listener) {
        this.sharer = sharer;
        this.activity = activity;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Loads the picture at its original size and stores it locally
            Bitmap bitmap = com.bumptech.glide.Glide.with(activity).asBitmap().load(content.picUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // saveBitmap returns "" on failure, which WhatsappShare and GooglePlusShare treat as
            // no picture.
            content.LocalPicPath = sharer.saveBitmap(bitmap, content.platform);
            // The share is started on the main thread once the picture is in; a failed download
            // only reports the error.
            sharer.mainHandler.post(new PostResultTask(this));
        } catch (ExecutionException e) {
            e.printStackTrace();
            sharer.notifyError(listener);
        } catch (InterruptedException e) {
            e.printStackTrace();
            sharer.notifyError(listener);
        }
    }
}
