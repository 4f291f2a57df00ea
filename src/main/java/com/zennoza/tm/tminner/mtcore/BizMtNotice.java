/*
 * Pairs a model with a message type for delivery over the business bus; the model is fixed at
 * construction, while the type can still be replaced through its setter.
 */
package com.zennoza.tm.tminner.mtcore;

import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

public class BizMtNotice<T extends AbstractModel> {
    private T model;
    private MessageType2 type;

    public BizMtNotice(MessageType2 type, T model) {
        this.type = type;
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    public MessageType2 getType() {
        return type;
    }

    public void setType(MessageType2 type) {
        this.type = type;
    }
}
