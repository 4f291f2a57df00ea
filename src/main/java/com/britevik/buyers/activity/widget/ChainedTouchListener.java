/*
 * Passes each event to the scroll view's current border listener, ignoring that listener's result.
 * It then returns the wrapped listener's answer, or false when no listener is wrapped.
 */
package com.britevik.buyers.activity.widget;

import android.view.MotionEvent;
import android.view.View;

class ChainedTouchListener implements View.OnTouchListener {

    final BorderScrollView scrollView;
    final View.OnTouchListener listener;

    ChainedTouchListener(BorderScrollView scrollView, View.OnTouchListener listener) {
        this.scrollView = scrollView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The field is read at each event, so setting or clearing the border listener later takes
        // effect without reinstalling this chain.
        if (scrollView.borderTouchListener != null)
            scrollView.borderTouchListener.onTouch(v, e);
        return listener != null && listener.onTouch(v, e);
    }
}
