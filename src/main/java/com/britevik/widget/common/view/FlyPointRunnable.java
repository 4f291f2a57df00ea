/*
 * Runs the point-to-view flight that startFlyToPoint posts. It adds an ImageView showing the
 * drawable to the container at the given window location, solves a parabola toward endView and
 * drives it with a ValueAnimator. Window positions are read when it runs, not when it is posted.
 * FlyPointEvaluator supplies the offsets, FlyPointUpdateListener applies them, and a
 * FlyPointEndListener is registered for the animator's lifecycle callbacks.
 */
package com.britevik.widget.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class FlyPointRunnable implements Runnable {

    final Context context;

    final ViewGroup container;

    final Drawable drawable;

    /**
     * Start point in window coordinates, x at index 0 and y at index 1; it must hold at least two
     * entries.
     */
    final int startLocation[];

    final View endView;

    /**
     * Flight time in seconds, also read by FlyPointEvaluator through its owner; zero makes speedX
     * and gravity infinite or NaN.
     */
    final float duration;

    FlyPointRunnable(Context context, ViewGroup container, Drawable drawable, int startLocation[], View endView, float duration) {
        this.context = context;
        this.container = container;
        this.drawable = drawable;
        this.startLocation = startLocation;
        this.endView = endView;
        this.duration = duration;
    }

    @Override
    public void run() {
        ImageView flyingView = new ImageView(context);
        ViewGroup.MarginLayoutParams flyingViewParams;
        // Layout params must match the container type; any container that is not a
        // ConstraintLayout gets RelativeLayout params.
        if(container instanceof ConstraintLayout){
            flyingViewParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            flyingViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        flyingView.setImageDrawable(drawable);
        int containerLocation[] = new int[2];
        container.getLocationInWindow(containerLocation);
        int startLocation[] = this.startLocation;
        int endLocation[] = new int[2];
        endView.getLocationInWindow(endLocation);
        // Window coordinates minus the container's window position and padding give margins inside
        // its content area: a start of (300, 800) in a container at (0, 200) with 16 left padding
        // gives margins 284 and 600.
        flyingViewParams.leftMargin = startLocation[0] - containerLocation[0] - container.getPaddingLeft();
        flyingViewParams.topMargin = startLocation[1] - containerLocation[1] - container.getPaddingTop();
        // A ConstraintLayout child needs left and top constraints to the parent for these margins
        // to take effect.
        if(flyingViewParams instanceof ConstraintLayout.LayoutParams){
            ((ConstraintLayout.LayoutParams) flyingViewParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) flyingViewParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        container.addView(flyingView, flyingViewParams);
        // horizontal speed and vertical acceleration of a parabola ending at the centre of endView
        float speedX = (endLocation[0] - startLocation[0] + endView.getWidth() / 2) / duration;
        // Example: a 60 by 60 endView at (40, 100), a start of (300, 800) and a duration of 0.5
        // give dx = −230 and speedX = −460; dy = −670, so gravity = (−670 + 230) / 0.25 × 2 =
        // −3520, and the evaluator ends at (−230, −670). The flying view's top-left corner is the
        // point that reaches endView's centre, and an odd size rounds its half down.
        float gravity;
        if (speedX > 0) {
            gravity = (endLocation[1] - startLocation[1] + endView.getHeight() / 2 + speedX * duration) / duration / duration * 2;
        } else {
            gravity = (endLocation[1] - startLocation[1] + endView.getHeight() / 2 - speedX * duration) / duration / duration * 2;
        }
        ValueAnimator animator = new ValueAnimator();
        // Seconds to milliseconds, truncated: 0.75 becomes 750.
        animator.setDuration((long) (duration * 1000));
        // The single object value is a placeholder; the evaluator ignores start and end values and
        // computes each point from the fraction alone.
        animator.setObjectValues(new PointF(0, 0));
        animator.setEvaluator(new FlyPointEvaluator(this, speedX, gravity));
        animator.start();
        animator.addUpdateListener(new FlyPointUpdateListener(this, flyingView));
        animator.addListener(new FlyPointEndListener(this, flyingView));
    }

}
