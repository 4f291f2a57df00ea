/*
 * Button callback that dismisses ChatSettingActivity's network dialog and clears the field;
 * networkDialog must be set when the button is clicked.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class ChatSettingSecondDialogListener implements CommonBaseDialog.ButtonClickCallback {

    final ChatSettingActivity activity;

    ChatSettingSecondDialogListener(ChatSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.networkDialog.dismiss();
        activity.networkDialog = null;
    }
}
