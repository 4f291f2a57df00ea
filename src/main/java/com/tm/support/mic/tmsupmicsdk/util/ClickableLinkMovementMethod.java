/*
 * A TextView movement method that fires a ClickableSpan only when both the press and the release
 * land on a link, and the release comes within CLICK_TIMEOUT_MS of the press. A down on a link
 * selects the span's text and records the time. An up on a link checks the elapsed time and calls
 * onClick on the span. A touch to the right of a line's text clears the selection and is consumed.
 * A touch off any link clears the selection and falls through to LinkMovementMethod, as do all
 * other actions.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView可以设置内容拦截剪切、点击和网址、电话等分析功能，
 * 如果我们想特殊对某些组件的某些事件进行响应时，可以用这个
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    /**
     * Set on each ACTION_DOWN on a link and read on the following ACTION_UP. It is shared by every
     * TextView that uses the single instance.
     */
    private long lastClickTime;

    private static final long CLICK_TIMEOUT_MS = 500; // Timeout in miliseconds

    private static ClickableLinkMovementMethod instance;

    /**
     * Creates the shared instance lazily on first use, so the press timing state lives in one
     * object.
     */
    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, x=50 with 10px left padding and 0 scroll maps to 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            // getOffsetForHorizontal would snap a tap past the end of a short line to its last
            // character, so such taps count as misses.
            if (x > layout.getLineRight(line)) {
                Selection.removeSelection(buffer);
                return true;
            }
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                // Example: a down at t=1000 and an up at t=1400 gives 400 < 500, so the link
                // clicks. An up at t=1600 gives 600 and nothing fires, but the touch is still
                // consumed.
                if (action == MotionEvent.ACTION_UP) {
                    // 按下后在超时时间内抬起才算点击
                    if (System.currentTimeMillis() - lastClickTime < CLICK_TIMEOUT_MS) {
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
