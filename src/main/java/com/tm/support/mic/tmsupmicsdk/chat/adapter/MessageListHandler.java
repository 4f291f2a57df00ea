package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

/**
 * The message list's main-thread work: 108 shows a new message (obj, or none to redraw only) and
 * goes to the end; 111 keeps the rows that were on screen in view after a history batch of arg1
 * rows was put on top.
 */
class MessageListHandler extends Handler {
    final MessageListAdapter owner;

    MessageListHandler(MessageListAdapter owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 108:
                if (msg.obj instanceof MessageInfo) {
                    owner.addNewMessage((MessageInfo) msg.obj);
                }
                owner.notifyDataSetChanged();
                owner.listView.setSelection(owner.getCount());
                break;
            case 111:
                owner.listView.setSelection(msg.arg1);
                owner.setLoadingHistory(false);
                break;
            default:
                break;
        }
    }
}
