package com.tm.support.mic.tmsupmicsdk.bean;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import java.util.List;

/**
 * A batch of messages for one chat and where it goes in the list: 0 at the top (history), 2 in
 * place of the whole list.
 */
public class MsgListPos {
    private final int pos;
    private final List<MessageInfo> msgList;
    private final String mChatId;

    public MsgListPos(int pos, List<MessageInfo> msgList, String chatId) {
        this.pos = pos;
        this.msgList = msgList;
        this.mChatId = chatId;
    }

    public int getPos() {
        return pos;
    }

    public List<MessageInfo> getMsgList() {
        return msgList;
    }

    public String getmChatId() {
        return mChatId;
    }
}
