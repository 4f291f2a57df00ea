/*
 * Consumes hardware Enter presses in the validation text field by reporting them handled; every
 * other editor action returns false so default handling applies.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorEnterKeyListener implements TextView.OnEditorActionListener {
    final AddFriendValidActivity activity;

    EditorEnterKeyListener(AddFriendValidActivity addFriendValidActivity) {
        activity = addFriendValidActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int i,
                                  KeyEvent event) {
        // Soft keyboard actions deliver no key event
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        return false;
    }
}
