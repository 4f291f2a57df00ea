/*
 * Handles the group nickname change response. It clears the pending timeout for the request,
 * parses the body and runs UpdateGroupNickNameTask on CmdWorker, so storage and notices happen
 * outside this call. Exceptions are logged.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UpdateGroupNickNameProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(UpdateGroupNickNameProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            // The timeout entry is removed before parsing, so even an unparseable reply clears the
            // pending check.
            TimeoutChecker.getInstance().remove("UpdateGroupNickNameReq");
            Messages.UpdateGroupNickNameRsp rsp = Messages.UpdateGroupNickNameRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            CmdWorker.runAsync(new UpdateGroupNickNameTask(this, rsp));
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }
}
