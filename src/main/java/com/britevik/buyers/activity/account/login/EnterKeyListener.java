/*
 * Key handler that treats Enter on a login field as a submit.
 */
package com.britevik.buyers.activity.account.login;

import android.view.KeyEvent;
import android.view.View;

import com.britevik.buyers.activity.customerservice.InputUtils;

class EnterKeyListener implements View.OnKeyListener {
    final LoginActivity activity;

    EnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down event, so one press does not trigger a login for both down and
        // up. The keyboard is hidden before the attempt.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            InputUtils.hideKeyboard(activity, v);
            activity.attemptLogin();
            // Returning true consumes Enter so the field does not handle it too; every other key
            // falls through with false.
            return true;
        }
        return false;
    }
}
