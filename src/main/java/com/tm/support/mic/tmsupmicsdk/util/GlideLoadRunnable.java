package com.tm.support.mic.tmsupmicsdk.util;

import android.widget.ImageView;

import com.tm.support.mic.tmsupmicsdk.listener.ImageLoadCallback;

import java.lang.ref.WeakReference;

/**
 * Runs only while the view in imageRef is still referenced. Mode 4 takes its own request path, and
 * every other mode goes through DrawableTarget.
 */
class GlideLoadRunnable implements Runnable {
    final ImageLoader2 loader;
    final int mode;
    final WeakReference imageRef;
    final com.bumptech.glide.RequestManager requestManager;
    final String url;
    final boolean showProgress;
    final ImageLoadCallback callback;
    final String cacheKey;

    GlideLoadRunnable(ImageLoader2 loader, int mode, WeakReference imageRef, com.bumptech.glide.RequestManager requestManager, String url, boolean showProgress, ImageLoadCallback callback, String cacheKey) {
        this.loader = loader;
        this.mode = mode;
        this.imageRef = imageRef;
        this.requestManager = requestManager;
        this.url = url;
        this.showProgress = showProgress;
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        com.bumptech.glide.request.RequestOptions resourceOptions;
        if (this.mode != 4) {
            if (this.imageRef.get() != null) {
                resourceOptions = (new com.bumptech.glide.request.RequestOptions()).b(false).a(com.bumptech.glide.load.engine.DiskCacheStrategy.e).l();
                this.requestManager.load(this.url).a(resourceOptions).b(new DrawableTarget(this));
                if (this.showProgress) {
                    // notifyCallback runs only when showProgress is set. postResult runs in every
                    // case and receives showProgress.
                    this.loader.notifyCallback(this.callback);
                }

                // This runs right after the request is issued, not when the image has arrived.
                this.loader.postResult(this.showProgress, this.cacheKey, this.callback);
            }
        } else if (this.imageRef.get() != null) {
            resourceOptions = (new com.bumptech.glide.request.RequestOptions()).b(com.bumptech.glide.load.resource.gif.GifOptions.a, com.bumptech.glide.load.DecodeFormat.c).b(false).a(com.bumptech.glide.load.engine.DiskCacheStrategy.e).n();
            this.requestManager.e().load(this.url).a((ImageView) this.imageRef.get());
            if (this.showProgress) {
                this.loader.notifyCallback(this.callback);
            }

            this.loader.postResult(this.showProgress, this.cacheKey, this.callback);
        }

    }
}
