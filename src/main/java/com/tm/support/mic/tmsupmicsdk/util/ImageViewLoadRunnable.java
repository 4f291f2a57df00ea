package com.tm.support.mic.tmsupmicsdk.util;

import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Same mode split as GlideLoadRunnable but without callbacks. If the view has been collected,
 * nothing is loaded.
 */
class ImageViewLoadRunnable implements Runnable {
    final ImageLoader2 loader;
    final int mode;
    final WeakReference imageRef;
    final com.bumptech.glide.s requestManager;
    final String url;

    ImageViewLoadRunnable(ImageLoader2 loader, int mode, WeakReference imageRef, com.bumptech.glide.s requestManager, String url) {
        this.loader = loader;
        this.mode = mode;
        this.imageRef = imageRef;
        this.requestManager = requestManager;
        this.url = url;
    }

    @Override
    public void run() {
        com.bumptech.glide.g.g_2 options;
        // Mode 4 goes through the e() request. All other modes load the url directly into the
        // view.
        if (this.mode != 4) {
            if (this.imageRef.get() != null) {
                options = (new com.bumptech.glide.g.g_2()).b(false).a(com.bumptech.glide.load.b.q.e).l();
                this.requestManager.load(this.url).a(options).a((ImageView) this.imageRef.get());
                return;
            }
        } else if (this.imageRef.get() != null) {
            options = (new com.bumptech.glide.g.g_2()).b(com.bumptech.glide.load.d.e.i_2.a, com.bumptech.glide.load.b_2.c).b(false).a(com.bumptech.glide.load.b.q.e);
            this.requestManager.e().load(this.url).a(options).a((ImageView) this.imageRef.get());
            return;
        }

    }
}
