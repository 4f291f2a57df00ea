package com.britevik.buyers.activity.special.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the menu has slid away, its shaded title row goes back to the hidden state it had before
 * the first expand.
 */
class ExpandAnimatorListener2 extends AnimatorListenerAdapter {

    final HomeSpecialActivity activity;

    ExpandAnimatorListener2(HomeSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.expandTitleLayout.setVisibility(View.INVISIBLE);
    }
}
