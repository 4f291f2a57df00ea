package com.tm.support.mic.tmsupmicsdk.bean;

/**
 * Asks the open chat to reload one message by its server id (type 1).
 */
public class LoadOriginalMsg {
    private int mType;
    private String serverMsgId;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }
}
