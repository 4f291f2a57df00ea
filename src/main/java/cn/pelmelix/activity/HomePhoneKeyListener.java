/*
 * Restricts the leave-message screen's fixed-line phone field to digits and '-', and asks for a
 * phone-class keyboard.
 */
package cn.pelmelix.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * The fixed-line field takes digits and '-' only.
 */
class HomePhoneKeyListener extends NumberKeyListener {
    final TMLeaveMessageActivity activity;

    HomePhoneKeyListener(TMLeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        // NumberKeyListener drops any typed character outside these eleven.
        return "0123456789-".toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
