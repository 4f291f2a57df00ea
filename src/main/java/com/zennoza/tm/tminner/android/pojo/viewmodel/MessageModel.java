package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * A notice from the SDK to the app: a numeric type (what happened) and the value it carries.
 */
public class MessageModel implements AbstractModel {

    private int type;
    private Object param;
    private boolean flag;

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
}
