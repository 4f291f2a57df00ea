/*
 * A ListView for use inside a ScrollView. On touch down it tells the parent set through
 * setParentScrollView not to intercept, so the list scrolls itself. On up or cancel it lets the
 * parent intercept again.
 */
package com.britevik.buyers.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollListView extends ListView {

    private ScrollView parentScrollView;

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setParentScrollAble(boolean flag) {
        // flag true lets the parent intercept again. The field is used without a null check, so
        // setParentScrollView must be called before any touch reaches this list.
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 当手指触摸listview时，让父ScrollView交出ontouch权限
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 当手指松开时，让父ScrollView重新拿到onTouch权限
                setParentScrollAble(true);
                break;
        }
        // The list's own interception decision is still returned unchanged.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置当前ListView的父ScrollView
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }
}
