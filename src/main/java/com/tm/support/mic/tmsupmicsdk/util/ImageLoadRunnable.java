/*
 * Decides where the image for a list position comes from and hands it to ImageLoader2's show and
 * download methods. An existing local path wins; otherwise a remoteUrl containing '/' is shown as
 * is, while a bare name is looked up through cachePath. When that cached file is absent, the
 * thumbPath file is shown as a placeholder if it exists and the full image is downloaded; names
 * containing "_t" skip the cache check, show the thumb path and download.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.widget.TextView;

import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageLoadRunnable implements Runnable {
    final ImageLoader2 loader;
    final String path;
    final com.bumptech.glide.RequestManager requestManager;
    final String url;
    final int position;
    final WeakReference targetRef;
    final ActionListener callback;
    final String remoteUrl;
    final TextView textView;

    ImageLoadRunnable(ImageLoader2 loader, String path, com.bumptech.glide.RequestManager requestManager, String url, int position, WeakReference targetRef, ActionListener callback, String remoteUrl, TextView textView) {
        this.loader = loader;
        this.path = path;
        this.requestManager = requestManager;
        this.url = url;
        this.position = position;
        this.targetRef = targetRef;
        this.callback = callback;
        this.remoteUrl = remoteUrl;
        this.textView = textView;
    }

    @Override
    public void run() {
        // path counts only if StringUtils2.hasText accepts it and a file is actually there; a
        // stale path falls through to remoteUrl.
        if (StringUtils2.hasText(this.path) && (new File(this.path)).exists()) {
            this.loader.showPhoto(false, this.requestManager, this.url, this.path, this.position, this.targetRef, this.callback);
        } else if (this.remoteUrl == null) {
            return;
        } else {
            String imgPath;
            if (!this.remoteUrl.contains("/")) {
                if (!this.remoteUrl.contains("_t")) {
                    imgPath = this.loader.cachePath(this.remoteUrl);
                    if ((new File(imgPath)).exists()) {
                        this.loader.showPhoto(false, this.requestManager, this.url, imgPath, this.position, this.targetRef, this.callback);
                    } else {
                        imgPath = this.loader.thumbPath(this.remoteUrl);
                        // The thumbnail only fills the wait; the download below starts whether or
                        // not it exists.
                        if ((new File(imgPath)).exists()) {
                            this.loader.showPhotoPlaceholder(this.requestManager, this.url, imgPath, this.position, this.targetRef, this.callback);
                        }

                        this.loader.downloadPhoto(this.requestManager, this.url, this.remoteUrl, this.position, this.targetRef, this.textView, this.callback);
                    }
                } else {
                    // Unlike the branch above, the thumb placeholder is shown without checking
                    // that its file exists.
                    imgPath = this.loader.thumbPath(this.remoteUrl);
                    this.loader.showPhotoPlaceholder(this.requestManager, this.url, imgPath, this.position, this.targetRef, this.callback);
                    this.loader.downloadPhoto(this.requestManager, this.url, this.remoteUrl, this.position, this.targetRef, this.textView, this.callback);
                }
            } else {
                this.loader.showPhoto(false, this.requestManager, this.url, this.remoteUrl, this.position, this.targetRef, this.callback);
            }
        }

    }
}
