/*
 * Runs the chat list activity's queued messages on the handler's thread: what 1 refreshes contact
 * status and what 2 revokes a message.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.os.Handler;
import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.tm.support.mic.tmsupmicsdk.util.MtCoreFacade;

class ChatListHandler extends Handler {
    ChatListHandler(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.presenter.refreshContactStatus();
                break;
            // ChatListRevokeConfirmListener sends this 1500 ms after a confirm. obj must be a
            // MessageInfo, and the current time is passed along with its server id and contact
            // type.
            case 2:
                MessageInfo info = (MessageInfo) msg.obj;
                MtCoreFacade.revokeMessage(info.getSvrMsgId(), info.getContactType().intValue(), System.currentTimeMillis());
                break;
        }
    }

    final ChatListActivity activity;
}
