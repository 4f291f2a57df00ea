/*
 * Applies a revoke reply. On code 1 it looks up the message by the current user and server id in
 * the table chosen by chat type, rewrites its type to SELF_REVOKE_MESSAGE and saves it. For group
 * and person chats it also refreshes the last-message row and the in-memory last message, then
 * posts the message model and an extra event for audio. Event 1027 follows for every successful
 * code, even if nothing was found; any other code posts 1026. Parse errors are not caught here and
 * propagate to the caller.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.util.MessageUtil;

import greendao.gen.GroupMessageDB;
import greendao.gen.LastPersonMessage;
import greendao.gen.OfficialAccountMsg;
import greendao.gen.PersonMessage;

/**
 * 撤回消息
 */
public class RevokeMessageHandler extends ConversationProcessor {

    @Override
    public void onProtocol(TMProtocol body) throws Throwable {

        Messages.RevokeMessageRsp rsp = Messages.RevokeMessageRsp.parseFrom(body.getBody());
        logHead(body.getHead(), rsp);

        if (rsp.getCode().getNumber() == 1/*撤回成功*/) {

            int chatType = rsp.getType().getNumber();
            String svrMsgId = rsp.getSvrMsgId();
            MessageInfo messageInfo;
            PersonMessage personMessage;
            GroupMessageDB groupMessage;
            LastPersonMessage lastPersonMessage;
            // Type 1 is a group chat, 0 a person chat and 3 an official account; any other value
            // goes straight to the 1027 post.
            switch (chatType) {
                case 1:
                    groupMessage = DBHelper.getDefault().getGroupMessageServic().findMessage(getSelfUserId(), svrMsgId);
                    // A missing message only leaves the switch; 1027 is still posted below.
                    if (!StringUtils2.isNotNull(groupMessage)) break;
                    groupMessage.setMsgType(MTMessageType.SELF_REVOKE_MESSAGE.value());
                    DBHelper.getDefault().getGroupMessageServic().addOrUpdateSend(groupMessage);
                    getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(groupMessage));
                    // The conversion runs after the type change, so the posted info already shows
                    // the revoked type.
                    messageInfo = MessageConverter.groupMessageToInfo(groupMessage);
                    // Unlike the sync handler, this overwrites the group's last message without
                    // comparing timestamps.
                    MTDtManager.getDefault().setLastMsg(groupMessage.getGroupId(), messageInfo, 1);
                    // The model is kept in MTCoreData, and that same stored instance is posted
                    // next.
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 104, true));
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
                    // For audio, another event carrying the server id is posted as well.
                    if (messageInfo.getMsgMeta().isAudio()) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(
                                messageInfo.getSvrMsgId(), 1028)));
                    }
                    break;
                case 0:
                    personMessage = DBHelper.getDefault().getPersonMessagService().findMessage(getSelfUserId(), svrMsgId);
                    if (!StringUtils2.isNotNull(personMessage)) break;
                    personMessage.setMsgType(MTMessageType.SELF_REVOKE_MESSAGE.value());
                    DBHelper.getDefault().getPersonMessagService().addOrUpdateSend(personMessage);
                    lastPersonMessage = MessageUtil.toLastPersonMessage(personMessage);
                    getLastPersonMessageService().addOrUpdate(lastPersonMessage);
                    messageInfo = MessageConverter.personMessageToInfo(personMessage);

                    // The person conversation is keyed by the message's toUserId, with type 0.
                    MTDtManager.getDefault().setLastMsg(personMessage.getToUserId(), messageInfo, 0);
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 104, true));
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
                    if (messageInfo.getMsgMeta().isAudio()) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(
                                messageInfo.getSvrMsgId(), 1028)));
                    }
                    break;
                case 3:
                    OfficialAccountMsg officialAccountMsg = DBHelper.getDefault().getOfficialAccountMsgService().findMessage(getSelfUserId(), svrMsgId);
                    if (!StringUtils2.isNotNull(officialAccountMsg)) break;
                    // This table stores the message type as a string, hence the concatenation.
                    officialAccountMsg.setMsgType(MTMessageType.SELF_REVOKE_MESSAGE.value() + "");
                    // For official accounts only the stored row changes; no last message or model
                    // event is produced.
                    DBHelper.getDefault().getOfficialAccountMsgService().addOrUpdate(officialAccountMsg);
                    break;
            }

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1027)));



        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1026)));
        }
    }
}
