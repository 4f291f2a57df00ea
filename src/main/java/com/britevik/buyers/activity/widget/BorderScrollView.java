/*
 * Extends ScrollView to tell an OnBorderListener whether the content is at the top, at the bottom
 * or in between, based on touch movement. setOnBorderListener takes the first child as the content
 * view and installs a BorderTouchListener. setOnTouchListener wraps any caller's listener in a
 * ChainedTouchListener, so border notifications still run before that listener. Both helper
 * listeners call notifyBorderState on move and up events. Touch interception also requires a
 * gesture detector to judge the movement as mostly vertical.
 */
package com.britevik.buyers.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * @details 此类继承ScrollView，增加了滚动到边界，滚动时并提供监听事件
 */
public class BorderScrollView extends ScrollView {

    /**
     * 垂直滚动 手势识别
     */
    private GestureDetector gestureDetector;
    /**
     * 滚动监听
     */
    private OnBorderListener onBorderListener;
    /**
     * 容器View
     */
    private View contentView;
    /**
     * 系统触摸监听
     */
    View.OnTouchListener userTouchListener;
    /**
     * 边界触摸监听
     */
    View.OnTouchListener borderTouchListener;

    /**
     * @param context 上下文
     */
    public BorderScrollView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector());
    }

    /**
     * @details 提供给Infalter进行布局
     * @param context 上下文
     * @param attrs 参数attrs
     */
    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector());
    }

    /**
     * @details 当style发生变化后的构造方法，与构造方法一
     * @param context 上下文
     * @param attrs 参数attrs
     * @param defStyleAttr 参数defStyleAttr
     */
    public BorderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the &&, the gesture detector sees an event only when ScrollView itself would
        // already intercept it. Interception then happens only if the detector also reports
        // vertical scrolling.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    /**
     * @details 监听 只处理上下滚动时手势，水平滚动将被屏蔽
     */
    class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Counts as vertical only when the vertical distance strictly exceeds the horizontal
            // one. For example, dx=5 and dy=12 returns true, while dx=8 and dy=8 returns false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public void setOnBorderListener(final OnBorderListener l) {
        this.onBorderListener = l;
        // Clearing the listener only drops borderTouchListener. The touch listener already
        // installed on the view stays, but ChainedTouchListener reads this field on each event and
        // so stops forwarding.
        if (l == null) this.borderTouchListener = null;
        else {
            // The content view is captured once, the first time a non-null listener is set. If the
            // view has no child yet, getChildAt(0) gives null, and notifyBorderState then never
            // reports the bottom.
            if (this.contentView == null) this.contentView = getChildAt(0);
            this.borderTouchListener = new BorderTouchListener(this);
            // Installs the border listener unwrapped when no touch listener was set before;
            // otherwise keeps that listener chained behind the border notifications.
            if (this.userTouchListener == null) super.setOnTouchListener(this.borderTouchListener);
            else super.setOnTouchListener(new ChainedTouchListener(this, this.userTouchListener));
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // The caller's listener is remembered so a later setOnBorderListener can re-wrap it.
        // Passing null still installs a chain that forwards border events and returns false.
        this.userTouchListener = l;
        super.setOnTouchListener(new ChainedTouchListener(this, l));
    }

    /**
     * @details 当前滚动状态，视图滚动或底部
     */
    final void notifyBorderState() {
        // The bottom is tested first. With content height 2000, view height 800 and scrollY 1200,
        // the test 2000 <= 2000 holds and onBottom fires. Content shorter than the view therefore
        // reports the bottom even when scrollY is 0, never the top.
        if (null != this.contentView && this.contentView.getMeasuredHeight() <= this.getScrollY() + this.getHeight()) {
            if (null != this.onBorderListener) this.onBorderListener.onBottom();
        } else if (this.getScrollY() == 0) {
            if (null != this.onBorderListener) this.onBorderListener.onTop();
        } else {
            if (null != this.onBorderListener) this.onBorderListener.onScrolling();
        }
    }

    /**
     * @details 添加视图滚监听到事件
     */
    public interface OnBorderListener {

        void onTop();

        void onBottom();

        void onScrolling();
    }
}
