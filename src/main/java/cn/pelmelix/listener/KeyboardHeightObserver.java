/*
 * Watches an Activity's decor view for global layouts and, through KeyboardLayoutListener, reports
 * large jumps in visible height as keyboard show or hide events. observe is the entry point: it
 * builds the observer, which registers the layout listener, and then sets the KeyboardListener.
 * The fields are package-private so that the layout listener can read and update them.
 */
package cn.pelmelix.listener;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class KeyboardHeightObserver{

    View decorView;
    int lastHeight;
    KeyboardListener keyboardListener;

    public interface KeyboardListener {
        void onKeyboardShow(int height);
        void onKeyboardHide(int height);
    }

    public KeyboardHeightObserver(Activity activity) {
        Window window = activity.getWindow();
        decorView = window.getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    private void setKeyboardListener(KeyboardListener listener) {
        keyboardListener = listener;
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        new KeyboardHeightObserver(activity).setKeyboardListener(listener);
    }
}
