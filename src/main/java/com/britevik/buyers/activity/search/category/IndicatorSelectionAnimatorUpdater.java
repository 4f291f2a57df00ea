/*
 * On every frame of a ValueAnimator, places position 0 of a CategoryEntryIndicateActivity's
 * topListView at the animated value, in pixels from the list top.
 */
package com.britevik.buyers.activity.search.category;

import android.animation.ValueAnimator;

class IndicatorSelectionAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CategoryEntryIndicateActivity activity;

    IndicatorSelectionAnimatorUpdater(CategoryEntryIndicateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with int values; a float animator would throw
        // ClassCastException here.
        int value = (int) animation.getAnimatedValue();
        activity.topListView.setSelectionFromTop(0, value);
    }
}
