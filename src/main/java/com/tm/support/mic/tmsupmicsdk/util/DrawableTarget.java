/*
 * First-stage Glide target for GlideLoadRunnable: the decoded Drawable is only measured, then the
 * same url is loaded again into the ImageView with options picked from its intrinsic height. The
 * view and request data come from the holder, the view through its weak reference.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

class DrawableTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {
    final GlideLoadRunnable holder;

    DrawableTarget(GlideLoadRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        ImageView view = (ImageView) this.holder.imageRef.get();
        // A collected view means nothing can show the result, so the second load is skipped.
        if (view == null) {
            return;
        }
        int height = resource.getIntrinsicHeight();
        com.bumptech.glide.request.RequestOptions item;
        // Heights up to 4096 load as decoded, 4097 to 7999 add fitCenter, and 8000 or more also
        // request a 200 by 8000 size; e.g. a 9000-high image takes the last branch.
        if (height <= 4096) {
            item = (new com.bumptech.glide.request.RequestOptions()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate();
            this.holder.requestManager.load(this.holder.url).apply(item).into(view);
        } else if (height < 8000) {
            item = (new com.bumptech.glide.request.RequestOptions()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate().fitCenter();
            this.holder.requestManager.load(this.holder.url).apply(item).into(view);
        } else {
            item = (new com.bumptech.glide.request.RequestOptions()).skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).dontAnimate().fitCenter().override(200, 8000);
            this.holder.requestManager.load(this.holder.url).apply(item).into(view);
        }

    }
}
