/*
 * Runs scroll and refresh steps for the chat list on the thread that created the handler, chosen
 * by message.what. Message 108 carries a MessageInfo to merge into the list, 111 restores a
 * position from arg1, 113 nudges the list, and 107 switches to always-scroll and moves to the end
 * after a delay.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

class MessageHandler extends Handler {

    final MessageListAdapter owner;

    MessageHandler(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 108 :
                owner.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                // When at the bottom, the list jumps to row 130 at once and to the real last row
                // 800 ms later. Otherwise the adapter is flagged as loading history and the mode
                // stays normal.
                if (owner.isAtBottom()) {
                    MessageInfo messageInfo = (MessageInfo) message.obj;
                    owner.updateMessageView(messageInfo);
                    owner.notifyDataSetChanged();
                    owner.logger.info("MessageListAdapter：notifyDataSetChanged isMoveToLast");
                    owner.listView.setSelection(130);
                    owner.listView.postDelayed(new ScrollToLastRunnable(this), 800);
                    return;
                } else {
                    MessageInfo messageInfo = (MessageInfo) message.obj;
                    owner.updateMessageView(messageInfo);
                    owner.logger.info("MessageListAdapter：notifyDataSetChanged TRANSCRIPT_MODE_NORMAL");
                    owner.setLoadingHistory(true);
                    owner.notifyDataSetChanged();
                    owner.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    return;
                }
            case 113 :
                owner.listView.smoothScrollBy(-20, 20);
                return;
            case 111 :
                int firstVisible = message.arg1;
                owner.listView.setSelection(firstVisible + 1);
                // For arg1 of 10, row 11 is selected, then message 113 moves the list 20 pixels
                // toward the top over 20 ms.
                sendEmptyMessage(113);
                return;
            case 107 :
                owner.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                owner.listView.setSelection(130);
                owner.listView.postDelayed(new ScrollToBottomRunnable(this), 500);
                return;
            default :
                // No Action;
        }
    }
}
