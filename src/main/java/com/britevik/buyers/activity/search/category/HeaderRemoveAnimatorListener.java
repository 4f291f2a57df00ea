/*
 * Waits for a header animation on a CategoryEntryActivity to end, then posts a
 * HeaderRemoveScrollRunnable to topListView. That runnable removes the header and puts the list
 * back at firstPosition with offset pixels from the top. The start, cancel and repeat callbacks do
 * nothing.
 */
package com.britevik.buyers.activity.search.category;

import android.animation.Animator;
import android.view.View;

class HeaderRemoveAnimatorListener implements Animator.AnimatorListener {
    final CategoryEntryActivity activity;
    final View header;
    final int firstPosition;
    final int offset;

    HeaderRemoveAnimatorListener(CategoryEntryActivity activity, View header, int firstPosition, int offset) {
        this.activity = activity;
        this.header = header;
        this.firstPosition = firstPosition;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting queues the removal on topListView's message queue instead of changing the list
        // inside the animator callback.
        activity.topListView.post(new HeaderRemoveScrollRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
