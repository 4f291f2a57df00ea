/*
 * Pairs a MessageInfo with a type flag, NEW or UPDATE, and an optional chat id, so a receiver can
 * tell new messages from updated ones.
 */
package com.tm.support.mic.tmsupmicsdk.bean;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

import java.io.Serializable;

public class ObserverMessage implements Serializable{
    /**
     * 标识消息为新消息
     */
    public final static int NEW = 0;

    /**
     * 标识消息为更新的消息
     */
    public final static int UPDATE = 1;

    /**
     * Holds NEW or UPDATE; the no-argument constructor leaves it at 0, which reads as NEW.
     */
    private int mType;

    private MessageInfo msg;

    /**
     * Null unless the three-argument constructor or setmChatId sets it.
     */
    private String mChatId;


    public ObserverMessage(){

    }

    public MessageInfo getMsg() {
        return msg;
    }

    public String getmChatId() {
        return mChatId;
    }

    public int getmType() {
        return mType;
    }

    public void setMsg(MessageInfo msg) {
        this.msg = msg;
    }

    public void setmChatId(String mChatId) {
        this.mChatId = mChatId;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public ObserverMessage(int type, MessageInfo msg) {
        mType = type;
        this.msg = msg;
    }

    public ObserverMessage(int type, MessageInfo msg, String chatid) {
        mType = type;
        this.msg = msg;
        mChatId = chatid;
    }


}
