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
        if (observer.keyboardHeight == 0) { //init
            observer.keyboardHeight = current;
        } else {
            if (observer.keyboardHeight == current) {
                //do nothing
            } else {
                int diff = observer.keyboardHeight - current;
                if (diff > 200) {//键盘弹出
                    if (observer.listener != null) {
                        observer.listener.onKeyboardShown(observer.keyboardHeight - current);
                    }
                    observer.keyboardHeight = current;

                } else {
                    if (current - observer.keyboardHeight > 200) {//键盘隐藏
                        if (observer.listener != null) {
                            observer.listener.onKeyboardHidden(current - observer.keyboardHeight);
                        }
                        observer.keyboardHeight = current;
                    }
                }
            }
        }
    }
}
