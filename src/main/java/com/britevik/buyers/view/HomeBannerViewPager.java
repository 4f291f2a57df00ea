/*
 * Runs a banner ViewPager that pauses auto-scrolling while touched and claims horizontal drags
 * from its ancestors. dispatchTouchEvent records where a gesture starts and sends handler message
 * 1 on press and 0 on release or cancel. onTouchEvent compares the drag against that start point
 * and, for a horizontal drag, stops ancestors up to the SwipeRefreshLayout from intercepting. A
 * Timer drives periodic scrolling, and scrollToNext advances one page, wrapping from the last page
 * to the first.
 */
package com.britevik.buyers.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import java.util.Timer;

public class HomeBannerViewPager extends com.prirator.common.widget.BaseViewPager{
	int currentIndex = 0;
	private Timer timer;
	private int currentPosition = 0;
	private float downX;
	private float downY;
	private boolean scrollEnabled = true;
	// 消息 0 开始自动滑动，消息 1 停止自动滑动
	public Handler handler = new BannerScrollHandler(this);

	public HomeBannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeBannerViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture resets the once-per-gesture flag and the reference point that
			// onTouchEvent measures the drag from.
			scrollEnabled = true;
			downX = x;
			downY = y;
			handler.sendEmptyMessage(1);
			break;
		case MotionEvent.ACTION_UP:
			handler.sendEmptyMessage(0);
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// For example a press at (100,100) moving to (130,110) gives subX 30 and subY 10, so
			// the drag counts as horizontal and the parents are told not to intercept; it is
			// checked only until the flag clears.
			float subX = x - downX;
			float subY = y - downY;
			if(scrollEnabled){
				if(Math.abs(subY) < Math.abs(subX)){
					scrollEnabled = false;
					setPullToScrollViewStatus(true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			setPullToScrollViewStatus(false);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	private void setPullToScrollViewStatus(boolean b) {
		ViewParent parent = getParent();
		// Every ancestor below the first SwipeRefreshLayout gets the request, and the check after
		// the loop gives it to that layout too; if there is none, all ancestors get it.
		while(parent != null && !(parent instanceof SwipeRefreshLayout)){
			parent.requestDisallowInterceptTouchEvent(b);
			parent = parent.getParent();
		}
		if(parent != null && parent instanceof SwipeRefreshLayout){
			parent.requestDisallowInterceptTouchEvent(b);
		}
	}

	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	final void startAutoScroll() {
		// The null check stops repeated calls from starting a second timer; stopAutoScroll nulls
		// the field because a cancelled Timer cannot be scheduled again.
		if (timer == null) {
			timer = new Timer();
			// First run after 5000 ms, then every 5000 ms, on the Timer's own thread.
			timer.schedule(new BannerScrollTask(this), 5000L, 5000L);
		}

	}
	/**
	 * 当前viewpager滑到下一个
	 */
	public void scrollToNext(){
		currentPosition = getCurrentItem();
		// Wraps around: with 4 pages, from item 3 it goes to item 0, otherwise to the current item
		// plus one.
		if(currentPosition==getAdapter().getCount()-1){
			setCurrentItem(0);
		}else{
			setCurrentItem(currentPosition+1);
		}
	}
}
