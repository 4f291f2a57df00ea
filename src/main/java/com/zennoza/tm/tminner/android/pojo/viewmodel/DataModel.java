package com.zennoza.tm.tminner.android.pojo.viewmodel;

/**
 * A data notice: a numeric type and the value it carries.
 */
public class DataModel<T> implements AbstractModel {

    private int type;
    private T data;

    public DataModel(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
