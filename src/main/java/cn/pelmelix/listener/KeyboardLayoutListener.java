/*
 * Handles each global layout by comparing the window's visible frame height with the last height
 * recorded on its KeyboardHeightObserver. It calls show or hide when the height changes by more
 * than 200 pixels.
 */
package cn.pelmelix.listener;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHeightObserver owner;

    KeyboardLayoutListener(KeyboardHeightObserver keyboardHeightObserver) {
        owner = keyboardHeightObserver;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.decorView.getWindowVisibleDisplayFrame(r);
        int nowHeight = r.height();
        // A lastHeight of zero means no height has been recorded yet, so the first layout only
        // records a baseline.
        if (owner.lastHeight == 0) {
            owner.lastHeight = nowHeight;
        } else if (owner.lastHeight != nowHeight) {
            // For example, heights of 1920 then 1100 differ by 820, which is more than 200. That
            // calls onKeyboardShow(820), and the baseline becomes 1100. Changes of 200 or less
            // keep the old baseline.
            if (owner.lastHeight - nowHeight > 200) {
                if(owner.keyboardListener != null){
                    owner.keyboardListener.onKeyboardShow(owner.lastHeight-nowHeight);
                }
                owner.lastHeight = nowHeight;
            } else if (nowHeight - owner.lastHeight > 200) {
                if(owner.keyboardListener != null){
                    owner.keyboardListener.onKeyboardHide(nowHeight-owner.lastHeight);
                }
                owner.lastHeight = nowHeight;
            }
        }
    }
}
