/*
 * Computes the flying view's offset from its start point for a given animation fraction, ignoring
 * the start and end values the animator passes in.
 */
package com.britevik.widget.common.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

class FlyPointEvaluator implements TypeEvaluator<PointF>{

    final FlyPointRunnable owner;

    final float speedX;

    final float gravity;

    FlyPointEvaluator(FlyPointRunnable owner, float speedX, float gravity) {
        this.owner = owner;
        this.speedX = speedX;
        this.gravity = gravity;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue,
                           PointF endValue) {
        // With t = fraction × duration, x = speedX·t and y = gravity·t²/2 − |speedX|·t. Both
        // branches reduce to this, so the view first rises at |speedX|, and at fraction 1 it
        // reaches the distances FlyPointRunnable solved for.
        PointF point = new PointF();
        point.x = speedX * fraction * owner.duration;
        if (speedX > 0) {
            point.y = gravity * fraction * owner.duration * fraction * owner.duration / 2 - speedX * fraction * owner.duration;
        } else {
            point.y = gravity * fraction * owner.duration * fraction * owner.duration / 2 + speedX * fraction * owner.duration;
        }
        return point;
    }

}
