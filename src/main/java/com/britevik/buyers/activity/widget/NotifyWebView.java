/*
 * A WebView that reports each scroll change to an optional listener and shares touch gestures with
 * its parent. On touch down it stops the parent from intercepting, so the page receives the
 * gesture. On a later move that is more vertical than horizontal, measured from the down point, it
 * lets the parent intercept again. Horizontal swipes stay with the page, while vertical drags can
 * be taken over by the parent.
 */
package com.britevik.buyers.activity.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NotifyWebView extends WebView {

    private OnScrollChangedListener scrollListener;

    public NotifyWebView(Context context) {
        super(context);
    }

    public NotifyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after super, so the listener gets the new offsets (l, t) along with the old
            // ones (oldl, oldt).
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(NotifyWebView scrollView, int x, int y, int oldx, int oldy);
    }

    PointF startPoint = new PointF();
    /**
     * Holds the position of the latest ACTION_DOWN, which is the origin for the move distances
     * below.
     */
    PointF downPoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                // Uses the last pointer's position against the first down point. For example, a
                // down at (100,100) and a move to (110,160) give dx=10 and dy=60. Since 10 < 60,
                // the parent is allowed to intercept.
                float xDistance = event.getX(event.getPointerCount() - 1) - downPoint.x;
                float yDistance = event.getY(event.getPointerCount() - 1) - downPoint.y;
                // 水平滑动距离却小于一定值，我们认为是用户准备垂直滚动
                if (Math.abs(xDistance) < Math.abs(yDistance)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // Every action still goes to the WebView's own handling, whatever the parent decision
        // above.
        return super.onTouchEvent(event);
    }
}
