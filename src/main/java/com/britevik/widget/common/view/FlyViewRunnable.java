/*
 * Runs the view-to-view flight that startFlyToView posts. It reads the window positions of the
 * container, startView and endView at run time, places an ImageView with the drawable over
 * startView inside the RelativeLayout container, and moves it along a parabola to endView with a
 * ValueAnimator. FlyViewEvaluator computes the offsets, FlyViewUpdateListener applies them, and a
 * FlyViewEndListener is registered for the animator's lifecycle callbacks.
 */
package com.britevik.widget.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class FlyViewRunnable implements Runnable {

    final Context context;

    final Drawable drawable;

    final RelativeLayout container;

    final View startView;

    final View endView;

    /**
     * Seconds; FlyViewEvaluator reads it through its owner, and zero makes the solved speed and
     * gravity infinite or NaN.
     */
    final float duration;

    FlyViewRunnable(Context context, Drawable drawable, RelativeLayout container, View startView, View endView, float duration) {
        this.context = context;
        this.drawable = drawable;
        this.container = container;
        this.startView = startView;
        this.endView = endView;
        this.duration = duration;
    }

    @Override
    public void run() {
        ImageView flyingView = new ImageView(context);
        RelativeLayout.LayoutParams flyingViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        flyingView.setImageDrawable(drawable);
        int containerLocation[] = new int[2];
        container.getLocationInWindow(containerLocation);
        int startLocation[] = new int[2];
        startView.getLocationInWindow(startLocation);
        int endLocation[] = new int[2];
        endView.getLocationInWindow(endLocation);
        // Converts window coordinates into margins within the container's padded content area, so
        // the copy starts over startView's top-left corner.
        flyingViewParams.leftMargin = startLocation[0] - containerLocation[0] - container.getPaddingLeft();
        flyingViewParams.topMargin = startLocation[1] - containerLocation[1] - container.getPaddingTop();
        container.addView(flyingView, flyingViewParams);
        // horizontal speed and vertical acceleration of a parabola ending at the centre of endView
        float speedX = (endLocation[0] - startLocation[0] + endView.getWidth() / 2) / duration;
        // Both branches give a parabola whose initial upward speed equals |speedX|; gravity is
        // solved so that at t = duration the vertical offset equals the distance to endView's
        // vertical centre, halved height rounded down.
        float gravity;
        if (speedX > 0) {
            gravity = (endLocation[1] - startLocation[1] + endView.getHeight() / 2 + speedX * duration) / duration / duration * 2;
        } else {
            gravity = (endLocation[1] - startLocation[1] + endView.getHeight() / 2 - speedX * duration) / duration / duration * 2;
        }
        ValueAnimator animator = new ValueAnimator();
        // Truncates to whole milliseconds, for example 0.5 s becomes 500 ms.
        animator.setDuration((long) (duration * 1000));
        // Placeholder value only; FlyViewEvaluator derives each point from the fraction.
        animator.setObjectValues(new PointF(0, 0));
        animator.setEvaluator(new FlyViewEvaluator(this, speedX, gravity));
        animator.start();
        animator.addUpdateListener(new FlyViewUpdateListener(this, flyingView));
        animator.addListener(new FlyViewEndListener(this, flyingView));
    }

}
