/*
 * Button callback for ChatSettingActivity's move-out dialog: if a chat callback is set, it shows a
 * toast by a fixed string key, then closes the dialog.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class ChatSettingFirstDialogListener implements CommonBaseDialog.ButtonClickCallback {

    final ChatSettingActivity activity;

    ChatSettingFirstDialogListener(ChatSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (activity.chatCallback != null) {
            activity.chatCallback.showToastArgs("20514");
        }
        // Assumes moveOutDialog is still set when the button is clicked; the field is cleared
        // right after dismissal.
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
    }
}
