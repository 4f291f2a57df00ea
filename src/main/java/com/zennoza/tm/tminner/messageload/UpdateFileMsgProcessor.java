package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;

/**
 * A file message whose file is on the server now: the message itself is sent.
 */
public class UpdateFileMsgProcessor extends BaseHandler<MessageInfo, Void> {

    @Override
    public Void handle(MessageInfo message) {
        MessageType3.guard(MessageType3.REQ_SENDMessage).getHandler().handle(message);
        return null;
    }
}
