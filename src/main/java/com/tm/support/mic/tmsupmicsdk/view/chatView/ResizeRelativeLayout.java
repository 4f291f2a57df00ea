/*
 * Reports each height change of this RelativeLayout to one registered listener, passing the new
 * and the old height.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 *
 * 尺寸变化时通知监听器
 */
public class ResizeRelativeLayout extends RelativeLayout {

    private OnSizeChangeListener sizeChangeListener;

    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // oldh is 0 on the first sizing, so that pass is not reported; a change from 1920 to 1000
        // calls onSizeChange(1000, 1920). A change in width alone still calls the listener, with
        // equal heights.
        if ((oldh != 0) && null != sizeChangeListener)
            sizeChangeListener.onSizeChange(h, oldh);
    }

    public void setmOnSizeChangeListener(OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public interface OnSizeChangeListener {
        public void onSizeChange(int h, int oldh);
    }
}
