/*
 * Closes the owner's popup on a menu key event while it is showing and reports the event as
 * handled; any other case returns false.
 */
package com.britevik.buyers.activity.message;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyDismissListener2 implements View.OnKeyListener {
    final PopupHelper owner;

    MenuKeyDismissListener2(PopupHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode && this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
