/*
 * Watches an Activity's window for the soft keyboard appearing or disappearing and reports it
 * through KeyboardHeightCallback. The constructor registers a KeyboardLayoutListener on the decor
 * view's layout passes; that listener reads listener and visibleHeight from this object and
 * updates visibleHeight.
 */
package com.britevik.buyers.activity.customerservice;

import android.app.Activity;
import android.view.View;

public class KeyboardHeightObserver {

    //键盘显示监听
    public interface KeyboardHeightCallback {
        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);
    }

    KeyboardHeightCallback listener;
    View decorView;
    /**
     * Height in pixels of the last recorded visible window frame; 0 means no layout has been
     * measured yet.
     */
    int visibleHeight;
    public KeyboardHeightObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setKeyboardListener(KeyboardHeightCallback listener) {
        this.listener = listener;
    }

    /**
     * The only public way to attach a callback, since the setter is private; the returned observer
     * is not kept, but stays reachable through the layout listener registered on the decor view.
     */
    public static void observe(Activity activity, KeyboardHeightCallback callback) {
        new KeyboardHeightObserver(activity)
                .setKeyboardListener(callback);
    }
}
