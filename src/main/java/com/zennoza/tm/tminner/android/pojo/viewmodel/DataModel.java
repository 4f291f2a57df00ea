package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * A data notice: a numeric type and the value it carries.
 */
public class DataModel implements AbstractModel {

    private int type;
    private Object data;

    public DataModel(int type, Object data) {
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
