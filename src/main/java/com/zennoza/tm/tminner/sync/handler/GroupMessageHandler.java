/*
 * Receives group-message sync frames, keeps only chat-content types, and turns each kept one into
 * a stored group message, a refreshed last-message row, a conversation update and bus notices.
 * onProtocol parses the body as a GroupMessageSync, logs it and filters by type: four types are
 * always dropped, and extendedMessages decides whether GROUP_FILE passes besides TEXT and
 * MULTI_MEDIA. dispatchGroupMessage does the conversion and storage on CmdWorker. A revoked
 * message is stored with the self-revoke type and gets an extra notice.
 */
package com.zennoza.tm.tminner.sync.handler;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupMessageDB;

public class GroupMessageHandler extends ConversationProcessor<Void, Void> {
    private final AppLogger log = new AppLogger(GroupMessageHandler.class.getSimpleName());

    /**
     * Unlike the device handler, this method does not filter types itself, so a direct caller
     * skips the checks made in onProtocol.
     */
    protected void dispatchGroupMessage(Messages.GroupMessage source, boolean send) {
        CmdWorker.runAsync(() -> {
            GroupMessageDB message = new GroupMessageDB();
            try {
                MessageConverter.copyGroupMessage(message,source);
                message.setUserId(getSelfUserId());
                message.setSync(true);
                // The type is replaced before conversion, so both the MessageInfo and the stored
                // row carry the self-revoke type.
                if(source.getRevoke()){
                    message.setMsgType(MTMessageType.SELF_REVOKE_MESSAGE.value());
                }
                MessageInfo messageInfo = MessageConverter.toGroupMessageInfo(message);
                // setLastMsg is keyed by the group id with argument 1; on false the message is
                // neither announced nor stored.
                if(MTDtManager.getDefault().setLastMsg(message.getGroupId(),messageInfo,1)){

                    handleConversation(messageInfo, false);
                    // A revoke first posts a notice holding the server message id with 1028 and
                    // then stores the model with 104; other messages store it with 103.
                    if(source.getRevoke()){
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(messageInfo.getSvrMsgId(),1028)));
                        MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo,104,true));
                    }else{
                        MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo,103,true));
                    }

                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                            MTCoreData.getDefault().getMessageModel()));
                    // The database writes come after both notices are posted, and the
                    // last-group-message row is derived from this same message row.
                    getGroupMessageService().addOrUpdate(message);
                    getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(message));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void onProtocol(TMProtocol incoming) throws Throwable {
        try {
            Messages.GroupMessageSync sync = Messages.GroupMessageSync.parseFrom(incoming.getBody());
            Messages.GroupMessage source = sync.getSource();
            // The frame is logged before the type filter, so dropped frames are logged too.
            logHead(incoming.getHead(), sync);
            //自动回复、加好友、离线文件和抖动消息不做处理
            if(source.getMsgType() == Messages.MessageType.AUTO_REPLY
                    || source.getMsgType() == Messages.MessageType.FRIEND_ADD
                    || source.getMsgType() == Messages.MessageType.OFFLINE_FILE
                    ||source.getMsgType()==Messages.MessageType.SHAKE){
                return;
            }
            // Example: a GROUP_FILE message passes only when extendedMessages is on, and a
            // SCHEDULE_MESSAGE passes in neither mode.
            if(MTDtManager.getDefault().getSdkConfig().extendedMessages) {
                // 扩展模式只处理 : 文本、多媒体和群文件消息类型
                if (source.getMsgType() != Messages.MessageType.TEXT
                        && source.getMsgType() != Messages.MessageType.MULTI_MEDIA
                        && source.getMsgType() != Messages.MessageType.GROUP_FILE) {
                    return;
                }
                dispatchGroupMessage(source,true);
            }else{
                // 非扩展模式，只处理:文本消息和多媒体消息类型
                if (source.getMsgType() != Messages.MessageType.TEXT
                        && source.getMsgType() != Messages.MessageType.MULTI_MEDIA) {
                    return;
                }
                dispatchGroupMessage(source,true);
            }
        }catch (Exception e){
            e.printStackTrace();
            log.logException(e);
        }
    }
}
