/*
 * Cancel action of the leave-blacklist prompt. It closes and clears the shared dialog, then
 * re-checks the blacklist switch, undoing the tap that opened it.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class RemoveBlacklistCancelCallback implements CommonBaseDialog.ButtonClickCallback {
    final ChatSettingActivity activity;

    RemoveBlacklistCancelCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
        activity.pullBlacklistCheck.setChecked(true);
    }
}
