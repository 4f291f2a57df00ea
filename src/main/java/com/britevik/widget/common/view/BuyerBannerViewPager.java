/*
 * Banner pager that runs a repeating timer and settles touch conflicts with scrolling ancestors.
 * Each constructor calls updateTimer, and detaching cancels the timer. Touch-down and touch-up or
 * cancel send messages 1 and 0 to eventHandler, while onTouchEvent claims the gesture from
 * ancestors once horizontal motion wins and releases it on touch-up.
 */
package com.britevik.widget.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.britevik.widget.ControlDurationViewPager;

import java.util.Timer;

public class BuyerBannerViewPager extends ControlDurationViewPager {

    private Timer autoScrollTimer;

    int pageCounter = 0;

    private int currentPage = 0;

    /**
     * 处理上下滑动和左右滑动的冲突
     */
    private float mLastMotionX;
    private float mLastMotionY;
    /**
     * True until the current gesture is judged horizontal; reset on every touch-down in
     * dispatchTouchEvent.
     */
    private boolean pendingHorizontalCheck = true;
    /**
     * 定时器开关
     */
    boolean timerEnabled = true;

    public Handler eventHandler = new BannerHandler(this);


    public BuyerBannerViewPager(Context context) {
        super(context);
        updateTimer();
    }

    public BuyerBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTimer();
    }

    /**
     * Applies the flag to every ancestor up to and including the first SwipeRefreshLayout, or to
     * the root if none exists, so true stops those parents from intercepting and false allows it
     * again.
     */
    private void setPullToScrollViewStatus(boolean enabled) {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof SwipeRefreshLayout) {
                break;
            } else {
                parent.requestDisallowInterceptTouchEvent(enabled);
                parent = parent.getParent();
            }
        }
        if (parent != null && parent instanceof SwipeRefreshLayout) {
            parent.requestDisallowInterceptTouchEvent(enabled);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pendingHorizontalCheck = true;
                mLastMotionX = x;
                mLastMotionY = y;
                eventHandler.sendEmptyMessage(1);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                eventHandler.sendEmptyMessage(0);
                break;
            case MotionEvent.ACTION_UP:
                eventHandler.sendEmptyMessage(0);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override protected void onDetachedFromWindow() {
        // Reattaching does not restart the timer unless updateTimer is called again.
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastMotionX;
                float dy = y - mLastMotionY;

                if (pendingHorizontalCheck) {
                    // Horizontal wins only on a strict comparison, e.g. dx 30 and dy 10 claims the
                    // gesture, while dx 10 and dy 10 leaves the check pending.
                    if (Math.abs(dy) < Math.abs(dx)) {
                        pendingHorizontalCheck = false;
                        setPullToScrollViewStatus(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                setPullToScrollViewStatus(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Only sets the flag; the timer starts or stops at the next updateTimer call.
     */
    public void setEnableTimer(boolean enabled) {
        timerEnabled = enabled;
    }

    /**
     * 开启或者关闭定时器
     */
    final void updateTimer() {
        // Since timerEnabled starts true, the constructors always start a timer that first fires
        // after 5000 ms and then every 5000 ms on its own thread; a cancelled Timer cannot be
        // reused, so it is set to null.
        if (null == autoScrollTimer && timerEnabled) {
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new BannerTimerTask(this), 5000, 5000);
        }
        if (!timerEnabled && null != autoScrollTimer) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    public void scrollToNextPage() {
        currentPage = getCurrentItem();
        // Wraps from the last page to the first, e.g. with 3 pages item 2 goes to 0; an adapter
        // must already be set.
        if (currentPage == getAdapter().getCount() - 1) {
            setCurrentItem(0);
        } else {
            setCurrentItem(currentPage + 1);
        }
    }

    public void stopTimer() {
        if (null != autoScrollTimer) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }
}
