/*
 * Decodes an incoming invite packet and passes the work on to a task. onProtocol parses the body
 * as an InviteReq and logs it with the header. It then queues an InviteTask through
 * CmdWorker.runAsync; that task, not this method, builds and stores the chat message.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class InviteReqProcessor extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(InviteReqProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.InviteReq msgBody = Messages.InviteReq.parseFrom(protocol.getBody());
            this.logHead(protocol.getHead(), msgBody);
            this.dispatchInvite(msgBody);
        } catch (Exception e) {
            e.printStackTrace();
            this.logger.logException(e);
        }
    }

    private void dispatchInvite(Messages.InviteReq req) {
        CmdWorker.runAsync(new InviteTask(this, req));
    }
}
