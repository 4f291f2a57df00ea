/*
 * Starts a Glide load for a weakly held ImageView and then reports to its ImageLoader2. Mode 4
 * loads the url as a GIF straight into the view; any other mode loads into a DrawableTarget, which
 * measures the image and reloads it into the view. After the request starts, notifyCallback runs
 * when showProgress is set and postResult follows with the flag, cache key and callback. If the
 * view has been collected nothing is loaded and neither is called.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.widget.ImageView;

import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

import java.lang.ref.WeakReference;

class GlideLoadRunnable implements Runnable {
    final ImageLoader2 loader;
    final int mode;
    final WeakReference imageRef;
    final com.bumptech.glide.RequestManager requestManager;
    final String url;
    final boolean showProgress;
    final ActionListener callback;
    final String cacheKey;

    GlideLoadRunnable(ImageLoader2 loader, int mode, WeakReference imageRef, com.bumptech.glide.RequestManager requestManager, String url, boolean showProgress, ActionListener callback, String cacheKey) {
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
                resourceOptions = (new com.bumptech.glide.request.RequestOptions()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate();
                // The runnable itself goes to DrawableTarget, which reads url, requestManager and
                // imageRef from these fields for its second load.
                this.requestManager.load(this.url).apply(resourceOptions).into(new DrawableTarget(this));
                if (this.showProgress) {
                    this.loader.notifyCallback(this.callback);
                }

                // into() only queues the request, so this result is posted before the image has
                // finished loading.
                this.loader.postResult(this.showProgress, this.cacheKey, this.callback);
            }
        } else if (this.imageRef.get() != null) {
            // PREFER_RGB_565 lets GIF frames decode at two bytes per pixel instead of four,
            // halving frame memory.
            resourceOptions = (new com.bumptech.glide.request.RequestOptions()).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).fitCenter();
            this.requestManager.asGif().load(this.url).apply(resourceOptions).into((ImageView) this.imageRef.get());
            if (this.showProgress) {
                this.loader.notifyCallback(this.callback);
            }

            this.loader.postResult(this.showProgress, this.cacheKey, this.callback);
        }

    }
}
