/*
 * Glide target that writes a loaded bitmap straight into the ImageView given at construction, and
 * on failure shows the tm_icon_default_head_img_new drawable.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.tm.support.mic.tmsupmicsdk.R;

final class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageView imageView;

    BitmapTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        this.imageView.setImageBitmap(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // errorDrawable is ignored, so any error image set on the request is replaced by this
        // fixed resource.
        this.imageView.setImageResource(R.drawable.tm_icon_default_head_img_new);
    }
}
