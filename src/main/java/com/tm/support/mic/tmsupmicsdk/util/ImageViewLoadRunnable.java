/*
 * Loads a url straight into a weakly held ImageView with Glide, keeping memory and disk caches and
 * no fade animation. Unlike GlideLoadRunnable it does no height check and reports to no listener;
 * if the view has been collected, run() does nothing.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageViewLoadRunnable implements Runnable {
    final ImageLoader2 loader;
    final int mode;
    final WeakReference imageRef;
    final com.bumptech.glide.RequestManager requestManager;
    final String url;

    ImageViewLoadRunnable(ImageLoader2 loader, int mode, WeakReference imageRef, com.bumptech.glide.RequestManager requestManager, String url) {
        this.loader = loader;
        this.mode = mode;
        this.imageRef = imageRef;
        this.requestManager = requestManager;
        this.url = url;
    }

    @Override
    public void run() {
        com.bumptech.glide.request.RequestOptions options;
        // Mode 4 goes through the asGif() request. All other modes load the url directly into the
        // view.
        if (this.mode != 4) {
            if (this.imageRef.get() != null) {
                // These options carry none of the height-based fitCenter or size override that
                // DrawableTarget adds.
                options = (new com.bumptech.glide.request.RequestOptions()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate();
                this.requestManager.load(this.url).apply(options).into((ImageView) this.imageRef.get());
                return;
            }
        } else if (this.imageRef.get() != null) {
            // GIF frames decode as RGB_565 to save memory; fitCenter is not set, so the view's own
            // scale type decides the fit.
            options = (new com.bumptech.glide.request.RequestOptions()).set(com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT, com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
            this.requestManager.asGif().load(this.url).apply(options).into((ImageView) this.imageRef.get());
            return;
        }

    }
}
