/*
 * Handles the exit-group response by parsing the body, logging it, and handing the group and
 * member updates to an ExitGroupTask on a background worker.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 退群返回<br>
 */
public class ExitGroupProcessor extends BaseHandler {
    final AppLogger logger = new AppLogger(ExitGroupProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.ExitGroupRsp rsp = Messages.ExitGroupRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            String userId = getSelfUserId();
            // The self user id is read here, on the receiving thread, and passed to the task; a
            // parse failure is logged and no task runs.
            CmdWorker.runAsync(new ExitGroupTask(this, rsp, userId, protocol));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }


}
