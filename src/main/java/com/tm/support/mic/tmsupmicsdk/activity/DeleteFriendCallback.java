/*
 * Confirm action of the delete-contact prompt. It closes and clears the shared dialog, shows the
 * non-cancelable progress dialog and runs the subclass hook, then starts the asynchronous delete.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.view.dialog.CommonBaseDialog;

class DeleteFriendCallback implements CommonBaseDialog.ButtonClickCallback {
    final ChatSettingActivity activity;
    final String friendUserId;

    DeleteFriendCallback(ChatSettingActivity activity, String friendUserId) {
        this.activity = activity;
        this.friendUserId = friendUserId;
    }

    @Override
    public void onClick() {
        activity.moveOutDialog.dismiss();
        activity.moveOutDialog = null;
        activity.showProgress();
        activity.onFriendDeleted();
        // The progress dialog and hook still run when the id is empty; only the core call is
        // skipped.
        if (StringUtils2.isNotEmpty(friendUserId)) {
            MTSDKCore.getDefault().asyncDelfriend(friendUserId);
        }
        // isDeleting is left unchanged here.
        if (activity.chatCallback != null) {
            activity.chatCallback.showToastArgs("20515", new String[]{});
        }

    }
}
