package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;

/**
 * After the first fetch: the messages of the recent contacts are fetched.
 */
public class FetchMessageTask extends BaseHandler<Object, Void> {

    @Override
    public Void handle(Object ignored) {
        CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_FETCHMESSAGES).getHandler(), "");
        return null;
    }
}
