/*
 * Sets each evaluated PointF as the flying view's translation on top of its margin-based position,
 * so the copy moves along the parabola starting from startView's corner.
 */
package com.britevik.widget.common.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

class FlyViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FlyViewRunnable owner;

    final ImageView flyingView;

    FlyViewUpdateListener(FlyViewRunnable owner, ImageView flyingView) {
        this.owner = owner;
        this.flyingView = flyingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF pointF = (PointF) animation.getAnimatedValue();
        flyingView.setTranslationX(pointF.x);
        flyingView.setTranslationY(pointF.y);
    }

}
