/*
 * Key listener for a dialog that consumes the back key unless it is a held-key repeat, so back
 * does not close the dialog.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ChatListDialogKeyListener implements DialogInterface.OnKeyListener {
    ChatListDialogKeyListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Both the down and the up event of a single press have repeat count 0, so both are
        // consumed.
        return keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0;
    }

    final ChatListActivity activity;
}
