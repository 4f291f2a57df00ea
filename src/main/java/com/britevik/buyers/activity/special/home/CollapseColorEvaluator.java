/*
 * Routes an ObjectAnimator's integer interpolation to HomeSpecialActivity.evaluateColor, which
 * turns the interpolated alpha into an ARGB color over the fixed 0x222222 base.
 */
package com.britevik.buyers.activity.special.home;

import android.animation.TypeEvaluator;

class CollapseColorEvaluator implements TypeEvaluator<Integer> {
    CollapseColorEvaluator(HomeSpecialActivity activity) {
        this.activity = activity;
    }

    private final HomeSpecialActivity activity;

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return activity.evaluateColor(fraction, startValue, endValue);
    }
}
