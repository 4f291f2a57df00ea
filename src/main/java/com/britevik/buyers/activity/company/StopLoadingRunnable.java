/*
 * Runnable that stops the favorite loading animation and then asks the activity to redraw the
 * favorite icon. The drawable it is given must be an AnimationDrawable, because run casts it
 * before stopping it.
 */
package com.britevik.buyers.activity.company;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

class StopLoadingRunnable implements Runnable {

    final CompanyDetailActivity activity;
    final Drawable drawable;

    StopLoadingRunnable(CompanyDetailActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        ((AnimationDrawable) drawable).stop();
        activity.updateFavoriteIcon();
    }
}
