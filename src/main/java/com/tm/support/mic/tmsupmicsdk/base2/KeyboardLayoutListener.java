/*
 * Infers soft keyboard visibility from layout changes of the given view and reports changes of
 * state only. It calls the activity's onKeyboardShown or onKeyboardHidden hook and sends the local
 * broadcast KeyboardWillShow, with a KeyboardHeight extra, or KeyboardWillHide.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据布局变化检测软键盘的弹出和收起，并发送本地广播
 */

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final BaseActivity activity;
    final View rootView;
    /**
     * Holds the last reported state, so each open or close is reported only once.
     */
    private boolean keyboardVisible;

    KeyboardLayoutListener (BaseActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        keyboardVisible = false;
    }

    @Override
    public void onGlobalLayout () {
        // The view's shrink relative to the root is compared with the top inset plus the
        // navigation bar height. For example, a 1920 px root, a 1000 px view, a 72 px top and no
        // navigation bar give 920 > 72, so keyboardHeight becomes 848. A difference of 72 or less
        // counts as hidden.
        int heightDifference = rootView.getRootView().getHeight() - rootView.getHeight();
        Rect windowVisibleDisplayFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
        int topWindowDistance = windowVisibleDisplayFrame.top;

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        if (keyboardVisible && heightDifference <= topWindowDistance + activity.navigationBarHeight) {
            keyboardVisible = false;
            activity.onKeyboardHidden();
            localBroadcastManager.sendBroadcast(new Intent("KeyboardWillHide"));
        } else if (!keyboardVisible && heightDifference > topWindowDistance + activity.navigationBarHeight) {
            activity.keyboardHeight = heightDifference - topWindowDistance - activity.navigationBarHeight;
            keyboardVisible = true;
            activity.onKeyboardShown(activity.keyboardHeight);
            Intent keyboardWillShowIntent = new Intent("KeyboardWillShow");
            keyboardWillShowIntent.putExtra("KeyboardHeight", activity.keyboardHeight);
            localBroadcastManager.sendBroadcast(keyboardWillShowIntent);
        }
    }
}
