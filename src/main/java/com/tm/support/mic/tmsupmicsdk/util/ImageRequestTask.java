/*
 * Decodes an already-downloaded image file into a bitmap through a Glide request manager and sends
 * the outcome to an ImageTarget2 built around this task. The task only carries parameters; the
 * target reads the position, view, callback, url and sizes back from it to decide whether the
 * owner shows the bitmap or an error.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.StatusListener;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageRequestTask implements Runnable {
    final ImageLoader2 owner;

    final File file;
    final int position;

    final WeakReference viewRef;

    final StatusListener callback;
    final com.bumptech.glide.RequestManager requestManager;

    final int width;
    final int height;
    final boolean fromCache;
    final String url;

    ImageRequestTask(ImageLoader2 owner, com.bumptech.glide.RequestManager requestManager, File file, WeakReference viewRef, int position, StatusListener callback, String url, boolean fromCache, int width, int height) {
        this.owner = owner;
        this.file = file;
        this.viewRef = viewRef;
        this.position = position;
        this.callback = callback;
        this.requestManager = requestManager;
        this.width = width;
        this.height = height;
        this.url = url;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // Memory caching stays enabled, so decoding the same file again can be served from Glide's
        // memory cache, and fitCenter keeps the aspect ratio when scaling.
        options.skipMemoryCache(false).fitCenter();

        requestManager.asBitmap().load(file)
                .apply(options)
                .into(new ImageTarget2(this));
    }
}
