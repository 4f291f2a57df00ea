/*
 * Gives the flying view's offset from startView's corner at each animation fraction; the
 * animator's start and end values play no part.
 */
package com.britevik.widget.common.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

class FlyViewEvaluator implements TypeEvaluator<PointF>{

    final FlyViewRunnable owner;

    final float speedX;

    final float gravity;

    FlyViewEvaluator(FlyViewRunnable owner, float speedX, float gravity) {
        this.owner = owner;
        this.speedX = speedX;
        this.gravity = gravity;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue,
                           PointF endValue) {
        // Let t = fraction × duration: x grows as speedX·t, and y = gravity·t²/2 − |speedX|·t in
        // both branches. At fraction 0 this gives (0, 0), and at fraction 1 it gives the full
        // distance that FlyViewRunnable solved gravity for.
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
