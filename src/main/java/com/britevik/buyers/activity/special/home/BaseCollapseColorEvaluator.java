/*
 * Adapts an ObjectAnimator's integer interpolation to the owning BaseHomeSpecialActivity, whose
 * interpolateColor computes every animated frame value from the fraction and both endpoints.
 */
package com.britevik.buyers.activity.special.home;

import android.animation.TypeEvaluator;

class BaseCollapseColorEvaluator implements TypeEvaluator<Integer> {
    BaseCollapseColorEvaluator(BaseHomeSpecialActivity activity) {
        this.activity = activity;
    }

    private final BaseHomeSpecialActivity activity;

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return activity.interpolateColor(fraction, startValue, endValue);
    }
}
