/*
 * Receives a Glide bitmap result for one ImageRequestTask and forwards it to the owner's
 * showBitmap or showError. Both callbacks first drop the result if the weakly held view has been
 * collected or if the view's list-position tag no longer equals the task's position, as when a
 * recycled view has been rebound to another row. onStart does nothing, so no placeholder is set
 * from here.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tm.support.mic.tmsupmicsdk.view.chatView.MImageView;

class ImageTarget2 extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final ImageRequestTask task;

    ImageTarget2(ImageRequestTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (task.viewRef.get() == null) {
            return;
        }

        // The view is expected to carry an Integer under tm_list_position; a mismatch, e.g. tag 7
        // against task position 3, discards the bitmap so it cannot overwrite the image of the row
        // the view now shows.
        Object tag = ((MImageView) task.viewRef.get()).getTag(com.tm.support.mic.tmsupmicsdk.R.id.tm_list_position);
        int position = (Integer) tag;
        if (position != task.position) {
            return;
        }

        task.owner.showBitmap(task.position, task.viewRef,
                task.callback, task.url, resource, task.fromCache);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (task.viewRef.get() == null) {
            return;
        }

        Object tag = ((MImageView) task.viewRef.get()).getTag(com.tm.support.mic.tmsupmicsdk.R.id.tm_list_position);
        int position = (Integer) tag;
        if (position != task.position) {
            return;
        }

        // Failures pass through the same filter, so a stale error never reaches a view that has
        // been rebound.
        task.owner.showError(task.position, task.viewRef,
                task.callback, task.width, task.height);
    }
}
