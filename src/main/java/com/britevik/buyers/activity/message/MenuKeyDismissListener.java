/*
 * Closes the owner's popup when the menu key arrives while it is showing, and consumes that event;
 * every other key passes through.
 */
package com.britevik.buyers.activity.message;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyDismissListener implements View.OnKeyListener {
    final PopupHelper owner;

    MenuKeyDismissListener(PopupHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The key action is not checked, so the key-down event closes the popup and the key-up
        // that follows finds it closed and is not consumed.
        if (KeyEvent.KEYCODE_MENU == keyCode && this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow.dismiss();
            return true;
        }

        return false;
    }
}
