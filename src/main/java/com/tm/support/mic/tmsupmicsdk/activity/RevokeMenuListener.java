/*
 * Runs the revoke flow for a chat popup menu whose only handled entry is item 0, reading the
 * MessageInfo from the anchor's tag keyed R.id.tm_msg. It checks the network, then the time
 * window, then the stored "isRevoke" preference, which it copies into
 * chatListActivity.revokeConfirmed. It then either shows progress and posts a delayed what=2
 * message to the activity's handler, or opens the activity's confirmation dialog.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.britevik.common.log.NetworkUtils;
import com.prirator.android.lib.util.StringUtils2;
import com.tm.support.mic.tmsupmicsdk.R;
import com.tm.support.mic.tmsupmicsdk.util.TimeUtils;
import com.tm.support.mic.tmsupmicsdk.util.ToastUtils;
import com.tm.support.mic.tmsupmicsdk.view.chatView.ChatMessageMenu;

class RevokeMenuListener implements ChatMessageMenu.ChatMenuListener {

    final ChatListActivity chatListActivity;
    final View anchorView;

    RevokeMenuListener(ChatListActivity chatListActivity, View view) {
        this.chatListActivity = chatListActivity;
        this.anchorView = view;
    }

    @Override
    public void onMenuItemClick(View v, int position, int itemId) {
        // Item ids other than 0 are ignored.
        if (itemId == 0) {
            if (!NetworkUtils.isNetworkAvailable(chatListActivity)) {
                ToastUtils.showOkToastResId(chatListActivity, R.string.tm_revoke_fail);
                return;
            }
            MessageInfo messageInfo = (MessageInfo) anchorView.getTag(R.id.tm_msg);

            // 判断消息是否已超过可撤回时间，超过则提示不能撤回
            if (StringUtils2.isNotNull(messageInfo) && !TimeUtils.isWithinTwoMinutes(
                    System.currentTimeMillis(), messageInfo.getTimestamp())) {
                chatListActivity.dialogHelper.showDelayed(R.string.tm_revoke_overtime);
                return;
            }

            // The flag defaults to false, so the confirmation dialog is shown until true is stored
            // under "isRevoke".
            SharedPreferences sharedPreferences = MTSDKCore.getDefault()
                    .getAppContext()
                    .getSharedPreferences("revokeMsg", Context.MODE_PRIVATE);
            chatListActivity.revokeConfirmed = sharedPreferences.getBoolean("isRevoke", false);
            if (chatListActivity.revokeConfirmed) {
                chatListActivity.dialogHelper.showMessage(R.string.tm_revoke_ing);
                // Handled by the activity's handler 1500 ms later, carrying the message as obj.
                Message threadMessage = new Message();
                threadMessage.what = 2;
                threadMessage.obj = messageInfo;
                chatListActivity.handler.sendMessageDelayed(threadMessage, 1500L);
            } else {
                chatListActivity.showRevokeDialog(messageInfo);
            }
        }
    }

    @Override
    public boolean canShowMenu(View v, View anchor, int position) {
        return true;
    }
}
