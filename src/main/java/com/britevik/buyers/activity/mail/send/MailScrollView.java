package com.britevik.buyers.activity.mail.send;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The send screens' scroll view: when the keyboard makes it shorter and the cursor would end up behind the
 * keyboard, it scrolls up by the lost height and a margin (setExtraScrollY).
 */
public class MailScrollView extends ScrollView {

    private int extraScrollY;
    private ScrollSizeListener sizeChangeListener;

    public MailScrollView(Context context) {
        super(context);
    }

    public MailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExtraScrollY(int extraScrollY) {
        this.extraScrollY = extraScrollY;
    }

    public void setSizeChangeListener(ScrollSizeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh > h && sizeChangeListener != null && sizeChangeListener.isCursorBelowKeyboard()) {
            smoothScrollBy(0, oldh - h + extraScrollY);
        }
    }

    /** Whether the cursor is behind the keyboard. */
    public interface ScrollSizeListener {
        boolean isCursorBelowKeyboard();
    }
}
