package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes only move events; taps still reach the grid.
 */
class ExpressionPageTouchListener implements View.OnTouchListener {
    ExpressionPageTouchListener(BottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    // Swallow move events so the pager page does not scroll its grid
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Action 2 is MotionEvent.ACTION_MOVE, so down and up still pass through and item clicks
        // keep working.
        return event.getAction() == 2;
    }

    final BottomExpressionPageView pageView;
}
