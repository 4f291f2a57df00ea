/*
 * WebView that reports scroll changes to an optional listener and decides during each drag whether
 * its parent may take over the touch stream. On a down event it blocks the parent from
 * intercepting, and it lifts that block once a move turns out more vertical than horizontal.
 */
package com.britevik.buyers.widget;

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

	public NotifyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollListener = listener;
	}

	public interface OnScrollChangedListener {
		public void onScrollChanged2(NotifyWebView who, int l, int t, int oldl, int oldt);
	}

	
	/**
	 * downPoint holds where the current gesture began and is overwritten on each ACTION_DOWN.
	 */
	PointF currentPoint = new PointF();
	PointF downPoint = new PointF();
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downPoint.x = event.getX();
				downPoint.y = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// 多点触碰
				float y = event.getY(event.getPointerCount() - 1);
				float x = event.getX(event.getPointerCount() - 1);
				float xDistance = Math.abs(x - downPoint.x);
				float yDistance = Math.abs(y - downPoint.y);
				// 纵向滑动
				if (xDistance < yDistance) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			default: {
				break;
			}
		}
		// Every event still reaches WebView's own handling, whatever was decided about the parent.
		return super.onTouchEvent(event);
	}
	
}
