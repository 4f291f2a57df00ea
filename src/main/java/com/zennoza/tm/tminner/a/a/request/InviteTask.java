/*
 * Turns a received invite into a local chat message and publishes it. run builds a PersonMessage
 * from the request and converts it to a MessageInfo. Only if MTDtManager accepts it as the
 * friend's last message does run update the conversation, publish a model through MTCoreData and
 * BizRxBus, and save the message and last-message rows through the parent processor's services.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.PersonMessage;

class InviteTask implements Runnable {

    final Messages.InviteReq req;

    final InviteReqProcessor parent;

    InviteTask(InviteReqProcessor parent, Messages.InviteReq req) {
        this.parent = parent;
        this.req = req;
    }

    @Override
    public void run() {
        PersonMessage msg = new PersonMessage();
        msg.setFriendUid(req.getFrom());
        msg.setToUserId(req.getTo());
        // Type 22 is set only when media is 0. Any other media value leaves the type at the
        // PersonMessage default.
        if (req.getMedia() == 0) {
            msg.setMsgType(22);
        }
        msg.setUserId(parent.getSelfUserId());
        msg.setTimestamp(NtpSyncManager.getNtpTime());
        // The server uuid fills both server-id fields, and the body is an empty string rather than
        // null.
        msg.setSvrMsgId(req.getSuuid());
        msg.setFromSvrMsgId(req.getSuuid());
        msg.setMsg("");
        MessageInfo mi = MessageConverter.toMessageInfo(msg);
        boolean lastMsgSet = MTDtManager.getDefault().setLastMsg(msg.getFriendUid(), mi, 0);
        // When setLastMsg returns false, the invite is not shown, posted or saved.
        if (lastMsgSet) {
            InviteTask.this.parent.handleConversation(mi, false);
            MTCoreData.getDefault().setMessageModel(new MessageModel(mi, 103, true));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
            parent.getPersonMessageService().addOrUpdateSend(msg);
            parent.getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(msg));
        }
    }
}
