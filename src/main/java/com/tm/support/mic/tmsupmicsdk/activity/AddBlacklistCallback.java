/*
 * Confirm action of the move-to-blacklist prompt. It closes the shared dialog and clears it, then
 * moves the contact into the current user's blacklist group.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.util.DataWatcher;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;
import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class AddBlacklistCallback implements CommonBaseDialog.ButtonClickCallback {
    final ChatSettingActivity activity;

    AddBlacklistCallback(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
        // Cleared so that a later type 3017 event takes the closing path in MessageModelConsumer
        // instead of the refresh-only path.
        activity.isDeleting = false;
        String blackListGroupId = MTCoreData.getDefault().findBlackListGroupId(DataWatcher.getInstance().getCurrentUserId());
        // If no blacklist group id is found, nothing is sent and the switch stays checked.
        if (StringUtils2.isNotEmpty(blackListGroupId)) {
            MtCoreFacade.moveFriendToBlackList(activity.friendUserId, blackListGroupId);
        }
    }
}
