package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * An event for the chat screens: a numeric type and the value it carries.
 */
public class TMessageEvent implements AbstractModel {

    private int type;
    private Object data;

    public TMessageEvent(int type) {
        this.type = type;
    }

    public TMessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
