/*
 * Confirm step for revoking a message. It records a revoke flag in shared preferences, then either
 * reports the message as too old or shows a progress note and queues the revoke for
 * ChatListHandler. Cancel and dismiss do nothing.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import com.tm.support.mic.tmsupmicsdk.view.dialog.AlertDialog2;

class ChatListRevokeConfirmListener implements AlertDialog2.DialogConfirmListener {
    ChatListRevokeConfirmListener(ChatListActivity activity, MessageInfo revokeInfo) {
        this.activity = activity;
        this.revokeInfo = revokeInfo;
    }

    @Override
    public void onConfirm(String strMsg, int nMid) {
        Context context = MTSDKCore.getDefault().getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("revokeMsg", Context.MODE_PRIVATE);
        // commit writes synchronously. The flag is set before the age check, so it is true even
        // when the revoke is refused as overtime.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isRevoke", true);
        editor.commit();
        // A message whose timestamp fails TimeUtils.isWithinTwoMinutes against now gets the
        // overtime notice and no queued revoke. A null revokeInfo skips this check.
        if (StringUtils2.isNotNull(revokeInfo)
                && !TimeUtils.isWithinTwoMinutes(System.currentTimeMillis(), revokeInfo.getTimestamp())) {
            activity.dialogHelper.showDelayed(R.string.tm_revoke_overtime);
            return;
        }
        activity.dialogHelper.showMessage(R.string.tm_revoke_ing);
        // ChatListHandler expects what 2 with the MessageInfo as obj. The revoke call runs 1500 ms
        // after the progress note appears.
        Message revokeMsg = new Message();
        revokeMsg.what = 2;
        revokeMsg.obj = revokeInfo;
        activity.handler.sendMessageDelayed(revokeMsg, 1500);
    }

    @Override
    public void onCancel(String strMsg, int nMid) {

    }

    @Override
    public void onDismiss(int nMid) {

    }

    final ChatListActivity activity;
    final MessageInfo revokeInfo;
}
