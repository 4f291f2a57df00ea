/*
 * Runs on every global layout of the observed decor view, compares the height of the visible
 * window frame with the observer's recorded height, and calls the observer's callback when the
 * frame shrinks or grows by more than 200 pixels.
 */
package com.britevik.buyers.activity.customerservice;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    KeyboardLayoutListener(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    final KeyboardHeightObserver observer;

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        observer.decorView.getWindowVisibleDisplayFrame(r);
        int current = r.height();
        System.out.println("" + current);
        // The first layout only records the baseline height and never fires a callback.
        if (observer.visibleHeight == 0) { //init
            observer.visibleHeight = current;
        } else {
            if (observer.visibleHeight == current) {
                //do nothing
            } else {
                int diff = observer.visibleHeight - current;
                // Example: baseline 1920, current 1100 gives diff 820, so onKeyboardShown(820)
                // fires and 1100 becomes the new baseline; changes of 200 or less in either
                // direction leave the baseline untouched.
                if (diff > 200) {//键盘弹出
                    if (observer.listener != null) {
                        observer.listener.onKeyboardShown(observer.visibleHeight - current);
                    }
                    observer.visibleHeight = current;

                } else {
                    // Example: baseline 1100, current 1920 gives 820, so onKeyboardHidden(820)
                    // fires and the baseline returns to 1920.
                    if (current - observer.visibleHeight > 200) {//键盘隐藏
                        if (observer.listener != null) {
                            observer.listener.onKeyboardHidden(current - observer.visibleHeight);
                        }
                        observer.visibleHeight = current;
                    }
                }
            }
        }
    }
}
