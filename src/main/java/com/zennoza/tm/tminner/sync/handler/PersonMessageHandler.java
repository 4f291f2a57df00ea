/*
 * Handles person-message sync frames, storing each accepted message with the local user as owner
 * and sender and source.getUserId() as recipient. onProtocol parses a MessageSync, logs it and
 * passes its source to dispatchPersonMessage. That method filters types by extendedMessages; if
 * setLastMsg accepts the message, it updates the conversation, records offline files, posts
 * notices, and writes the message, its last-message row and its server id. Unlike the device and
 * group handlers, this work runs on the calling thread rather than on CmdWorker.
 */
package com.zennoza.tm.tminner.sync.handler;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.FileInfo;
import greendao.gen.PersonMessage;
import greendao.gen.PersonalFileInfo;

public class PersonMessageHandler extends ConversationProcessor<Void, Void> {
    private final AppLogger log = new AppLogger(PersonMessageHandler.class.getSimpleName());

    protected void dispatchPersonMessage(Messages.Message source, boolean send) {
        if(MTDtManager.getDefault().getSdkConfig().extendedMessages){
            // 扩展模式只处理日程、文本、多媒体、离线文件消息
            if (source.getMsgType() != Messages.MessageType.SCHEDULE_MESSAGE
                && source.getMsgType() != Messages.MessageType.TEXT
                && source.getMsgType() != Messages.MessageType.MULTI_MEDIA
                && source.getMsgType() != Messages.MessageType.OFFLINE_FILE) {
                return;
            }
        }else {
            // 非扩展模式只处理文本、多媒体消息
            if (source.getMsgType() != Messages.MessageType.TEXT
                    && source.getMsgType() != Messages.MessageType.MULTI_MEDIA) {
                return;
            }
        }
        // From here on everything is inside one try, so any failure skips the remaining steps and
        // is only printed.
        PersonMessage message = new PersonMessage();
        try {
            MessageConverter.copyPersonMessage(message, source);
            MessageInfo messageInfo;
            message.setUserId(getSelfUserId());
            // Friend uid is set to the own id, not the peer; the peer is held only in toUserId,
            // which also keys setLastMsg below.
            message.setFriendUid(getSelfUserId());
            message.setToUserId(source.getUserId());
            message.setSync(true);
            // The type is replaced before conversion, so the MessageInfo and the stored row both
            // carry the self-revoke type.
            if(source.getRevoke()){
                message.setMsgType(MTMessageType.SELF_REVOKE_MESSAGE.value());
            }
            messageInfo = MessageConverter.toPersonMessageInfo(message);
            // Sender and recipient are overwritten after conversion, so they hold the values set
            // here whatever the converter filled in.
            messageInfo.setFromUserId(getSelfUserId());
            messageInfo.setToUserId(source.getUserId());

            // Keyed by the recipient with argument 0; when it returns false, none of the steps
            // below run.
            if (MTDtManager.getDefault().setLastMsg(message.getToUserId(),messageInfo,0)) {
                handleConversation(messageInfo, false);
                if(Messages.MessageType.OFFLINE_FILE.getNumber()==messageInfo.getMsgType().value()){
                    //文件离线消息的处理

                    MessageMeta meta = JsonUtils.toBean(messageInfo.getMsgMeta(), MessageMeta.class);
                    MessageMeta.MultiMediaDescriptor multiMediaDescriptor = null;
                    if(meta.getCustomMeta() != null && meta.getCustomMeta().getMultiMedias() != null&& !meta.getCustomMeta().getMultiMedias().isEmpty()){
                        multiMediaDescriptor =  meta.getCustomMeta().getMultiMedias().get(0);
                    }
                    // For an offline file with a first descriptor, three steps run in order: a
                    // FileInfo row, a PersonalFileInfo row, and a notice with 7010. Each row write
                    // is skipped on its own if that row already exists, but the notice is always
                    // posted.
                    if(multiMediaDescriptor != null){
                        saveFileInfo(source.getSvrMsgId(), multiMediaDescriptor);
                        savePersonalFileInfo(multiMediaDescriptor,source);
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                new MessageModel(7010)));
                    }
                }

                // A revoke posts a notice holding the server message id with 1028 and stores the
                // model with 104; other messages use 103.
                if(source.getRevoke()){
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(messageInfo.getSvrMsgId(),1028)));
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo,104,true));

                }else{
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo,103,true));

                }
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                        MTCoreData.getDefault().getMessageModel()));
                getPersonMessageService().addOrUpdate(message);
                getLastPersonMessageService().addOrUpdate(MessageUtil.toLastPersonMessage(message));
                // The server id is recorded as a key with a null value in the shared
                // person-message id map, after both database writes.
                MTDtManager.getDefault().getPersonMsgIds().put(message.getSvrMsgId(),null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onProtocol(TMProtocol incoming) throws Throwable {
        try {
            Messages.MessageSync sync = Messages.MessageSync.parseFrom(incoming.getBody());
            // The frame is logged before the type filter, so dropped frames are logged too.
            logHead(incoming.getHead(), sync);
            Messages.Message source = sync.getSource();
            dispatchPersonMessage(source, false);
        }catch (Exception e){
            e.printStackTrace();
            log.logException(e);
        }
    }
    /**
     * Same deduplication as the device handler's saveFileInfo, but new rows get the SEND_COMPLETE
     * status instead of NOT_DOWNLOAD.
     */
    private void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor multiMedia) {
        boolean isExit = getFileInfoService().isExitFileInfoWithSvrMsgId(getSelfUserId(),multiMedia.getFileId(),svrMsgId);
        if(isExit){
            return;
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(multiMedia.getFileId());
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(multiMedia.getFileName());
        fileInfo.setFileSize(Long.valueOf(multiMedia.getSize()));
        fileInfo.setFileStatus(""+FileDowmloadCode.SEND_COMPLETE.getCode());
        fileInfo.setIndex(svrMsgId);
        getFileInfoService().addOrUpdate(getSelfUserId(), multiMedia.getFileId(),fileInfo);
    }

    private void savePersonalFileInfo(MessageMeta.MultiMediaDescriptor source, Messages.Message message) {
        // Deduplicated by own user id, file id and server message id; a new row takes the message
        // timestamp as file time and the own id as sender.
        boolean isExit = DBHelper.getDefault().getPersonalFileInfoService().isExitPersonFileInfo(getSelfUserId(),source.getFileId(),message.getSvrMsgId());
        if(isExit){
            return;
        }
        PersonalFileInfo personalFileInfo = new PersonalFileInfo();
        personalFileInfo.setFileId(source.getFileId());
        personalFileInfo.setUserId(getSelfUserId());
        personalFileInfo.setFileTime(message.getTimestamp());
        personalFileInfo.setFromUserId(getSelfUserId());
        personalFileInfo.setToUserId(message.getUserId());
        personalFileInfo.setSvrMsgId(message.getSvrMsgId());
        DBHelper.getDefault().getPersonalFileInfoService().addOrUpdate(getSelfUserId(), source.getFileId(),message.getSvrMsgId(),personalFileInfo);
    }
}
