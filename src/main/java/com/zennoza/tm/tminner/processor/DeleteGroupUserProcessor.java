/*
 * Runs the ConversationProcessor handling first, then parses the delete-group-user response. Only
 * when the response carries a group id does it post an UNKNOWN-type notice with a MessageModel
 * built from code 406. Parse errors are not caught here and propagate.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DeleteGroupUserProcessor extends ConversationProcessor {

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {
        super.onProtocol(p);
        Messages.DeleteGroupUserRsp rsp = Messages.DeleteGroupUserRsp.parseFrom(p.getBody());
        if (rsp.hasGroupId()) {
            BizMtNotice<MessageModel> e = new BizMtNotice<MessageModel>(MessageType2.UNKNOWN, new MessageModel(406));
            BizRxBus.getDefault().post(e);
        }

    }
}
