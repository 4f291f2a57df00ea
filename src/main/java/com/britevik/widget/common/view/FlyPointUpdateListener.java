/*
 * Applies each animated PointF as the flying view's translation. Translation adds to the
 * margin-based layout position, so an offset of (0, 0) keeps the view at its start point.
 */
package com.britevik.widget.common.view;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.ImageView;

class FlyPointUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final FlyPointRunnable owner;

    final ImageView flyingView;

    FlyPointUpdateListener(FlyPointRunnable owner, ImageView flyingView) {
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
