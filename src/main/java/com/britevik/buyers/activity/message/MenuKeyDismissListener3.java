/*
 * Menu key handler for the owner's popup: while the popup is showing, the menu key closes it and
 * is consumed, and otherwise the event is left alone.
 */
package com.britevik.buyers.activity.message;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyDismissListener3 implements View.OnKeyListener {
    final PopupHelper owner;

    MenuKeyDismissListener3(PopupHelper owner) {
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
