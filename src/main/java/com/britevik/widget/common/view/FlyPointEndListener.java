/*
 * Removes the given image view from its owner's container once the animation that moves it ends,
 * so each flying copy disappears after it lands.
 */
package com.britevik.widget.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * Removes the flying view from its container once it has landed.
 */
class FlyPointEndListener extends AnimatorListenerAdapter {

    final FlyPointRunnable owner;

    final ImageView flyingView;

    FlyPointEndListener(FlyPointRunnable owner, ImageView flyingView) {
        this.owner = owner;
        this.flyingView = flyingView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the view is removed even when the
        // flight is cut short.
        owner.container.removeView(flyingView);
    }
}
