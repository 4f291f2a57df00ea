/*
 * Consumes drag gestures on the view it is attached to.
 */
package cn.pelmelix.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 底部操作页触摸监听
 */
class OperatePageTouchListener implements View.OnTouchListener {

    OperatePageTouchListener(TMBottomOperatePageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True only for ACTION_MOVE, so taps and other actions still reach the view's normal
        // handling.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    final TMBottomOperatePageView pageView;
}
