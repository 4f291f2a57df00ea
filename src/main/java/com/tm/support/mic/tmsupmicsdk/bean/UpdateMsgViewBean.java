/*
 * Holds one message with its row index; both are set once at construction and returned unchanged,
 * with no check that the index fits the list.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

/**
 * A listed message and its row index.
 */
public class UpdateMsgViewBean {
    private final int index;
    private final MessageInfo msg;

    public UpdateMsgViewBean(int index, MessageInfo msg) {
        this.index = index;
        this.msg = msg;
    }

    public int getIndex() {
        return index;
    }

    public MessageInfo getMsg() {
        return msg;
    }
}
