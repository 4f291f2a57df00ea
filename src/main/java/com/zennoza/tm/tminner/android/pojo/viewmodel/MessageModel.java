package com.zennoza.tm.tminner.android.pojo.viewmodel;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

/**
 * A notice from the SDK to the app: a numeric type (what happened) and the value it carries.
 */
public class MessageModel implements AbstractModel {

    private int type;
    private Object param;
    private boolean flag;
    private MessageInfo message;
    private long lastUnreadTimeStamp;

    public MessageModel(int type) {
        this.type = type;
    }

    public MessageModel(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public MessageModel(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    /**
     * A notice about a message (103 arrived, 104 sent or failed...): the listeners read it with
     * getMessage().
     */
    public MessageModel(int type, MessageInfo message) {
        this(type, (Object) message);
        this.message = message;
    }

    public MessageModel(MessageInfo message, int type, boolean flag) {
        this((Object) message, type, flag);
        this.message = message;
    }

    public MessageModel(Object param, int type, boolean flag) {
        this.type = type;
        this.param = param;
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * The last message of a conversation this notice is about.
     */
    public MessageInfo getMessage() {
        return message;
    }

    public void setMessage(MessageInfo message) {
        this.message = message;
    }

    public long getLastUnreadTimeStamp() {
        return lastUnreadTimeStamp;
    }

    public void setLastUnreadTimeStamp(long lastUnreadTimeStamp) {
        this.lastUnreadTimeStamp = lastUnreadTimeStamp;
    }
}
