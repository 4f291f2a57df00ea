package com.britevik.buyers.activity.widget.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells a listener when its size changes, as when the soft keyboard opens
 * (the height shrinks) or closes.
 */
public class ResizeLinearLayout extends LinearLayout {

    public interface OnResizeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnResizeListener onResizeListener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener != null) {
            onResizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
