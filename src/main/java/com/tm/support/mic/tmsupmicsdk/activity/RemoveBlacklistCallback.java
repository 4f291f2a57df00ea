/*
 * Confirm action of the leave-blacklist prompt. It closes the shared dialog and sets isDeleting,
 * so the next type 3017 event only redraws the page, then asks the core to delete the contact.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class RemoveBlacklistCallback implements CommonBaseDialog.ButtonClickCallback {
    final ChatSettingActivity activity;

    RemoveBlacklistCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
        activity.isDeleting = true;
        MTSDKCore.getDefault().asyncDelfriend(activity.friendUserId);
    }
}
