/*
 * Asks the scroll view to re-check its border state on every move and up event. It returns false,
 * so the event still reaches the view's own touch handling.
 */
package com.britevik.buyers.activity.widget;

import android.view.MotionEvent;
import android.view.View;

class BorderTouchListener implements View.OnTouchListener {

    final BorderScrollView scrollView;

    BorderTouchListener(BorderScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_MOVE))
            scrollView.notifyBorderState();
        return false;
    }
}
