/*
 * Hands each frame of an ObjectAnimator's integer animation to
 * BaseHomeSpecialActivity.interpolateColor, which builds the value from the fraction and both
 * endpoints.
 */
package com.britevik.buyers.activity.special.home;

import android.animation.TypeEvaluator;

class BaseExpandColorEvaluator implements TypeEvaluator<Integer> {
    BaseExpandColorEvaluator(BaseHomeSpecialActivity activity) {
        this.activity = activity;
    }

    private final BaseHomeSpecialActivity activity;

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return activity.interpolateColor(fraction, startValue, endValue);
    }
}
