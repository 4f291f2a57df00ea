/*
 * Stops drag gestures on the view it is attached to by consuming them.
 */
package cn.pelmelix.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 表情页触摸拦截
 */
class ExpressionPageTouchListener implements View.OnTouchListener {

    ExpressionPageTouchListener(TMBottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    /**
     * 拦截移动事件,禁用滑动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // True only for ACTION_MOVE; down, up and other actions return false and reach the view's
        // normal handling.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    final TMBottomExpressionPageView pageView;
}
