/*
 * Cancel action of the move-to-blacklist prompt. It closes and clears the shared dialog, then
 * unchecks the blacklist switch that the tap had just checked.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class AddBlacklistCancelCallback implements CommonBaseDialog.ButtonClickCallback {
    final ChatSettingActivity activity;

    AddBlacklistCancelCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
        activity.pullBlacklistCheck.setChecked(false);
    }
}
