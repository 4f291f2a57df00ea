/*
 * Gives a RelativeLayout that reports each size change to one optional listener; onLayout and
 * onMeasure only delegate to the superclass.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TMResizeLayout extends RelativeLayout {
	private OnResizeListener listener;

	public TMResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The callback runs after the superclass update and receives the new then old width and
		// height; with no listener the change is ignored.
		if (listener != null) {
			listener.onResize(w, h, oldw, oldh);
		}
	}

	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

}
