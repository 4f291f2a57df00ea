/*
 * Takes one protobuf chat message off the wire and spreads it through the SDK's caches, database
 * and event bus. onProtocol parses the body and passes it to handleMessage. handleMessage filters
 * by type, converts the message to a stored PersonMessage and a MessageInfo view object, and
 * updates the per-friend latest-message cache in MTDtManager. It then builds the conversation
 * model, saves first-file metadata for offline-file messages, posts notices on BizRxBus, persists
 * the message and its last-message row, and, outside login, advances the stored sync timestamp.
 * All of this runs in one try block, so a failure at any step logs the exception and skips the
 * steps after it.
 */
package com.zennoza.tm.tminner.processor;

import com.prirator.android.lib.util.StringUtils2;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.a.a.request.MessageSender;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.FileInfo;
import greendao.gen.LastPersonMessage;
import greendao.gen.PersonMessage;
import greendao.gen.PersonalFileInfo;

/**
 * 聊天消息 Chat Message Handler 
 */
public class ChatMessageHandler extends MessageSender {

    private final AppLogger logger = new AppLogger(ChatMessageHandler.class.getSimpleName());

    /***
     *
     * 保存消息，更新会话及最新消息，保存离线文件信息并通知UI
     *
     * @param message
     * @param isRead
     */

    public void handleMessage(Messages.Message message, boolean isRead) {
		MTDtManager dtm = MTDtManager.getDefault();
        // With extendedMessageTypes on, schedule, text, multimedia and offline-file messages pass
        // this filter; with it off, only text and multimedia pass. Every other type returns before
        // anything is converted, cached or stored, so the offline-file branch below is reachable
        // only when the flag is on.
        if(dtm.getSdkConfig().extendedMessageTypes){
            if(message.getMsgType() != Messages.MessageType.SCHEDULE_MESSAGE
                    && message.getMsgType() != Messages.MessageType.TEXT
                    && message.getMsgType()!= Messages.MessageType.MULTI_MEDIA
                    && message.getMsgType()!= Messages.MessageType.OFFLINE_FILE){
                return;
            }
        }else{
            if(message.getMsgType() != Messages.MessageType.TEXT
                    && message.getMsgType()!= Messages.MessageType.MULTI_MEDIA){
                return;
            }
        }

        // The PersonMessage is filled from the wire message, and then its owner is set to the
        // logged-in user rather than to any field of the message.
        PersonMessage personMessage = new PersonMessage();
        try {
            // 服务器Message 转成PersonMessage
            MessageConverter.fillPersonMessage(personMessage, message);
            personMessage.setUserId(getSelfUserId());
            // 获取消息内容和属性
            MessageInfo messageInfo = MessageConverter.toMessageInfo(personMessage);
            
            // 更新该好友的最新消息
			if (dtm.lastestMessage(personMessage.getFriendUid(), 0) != null) {
				// A latest message for this friend is already cached in slot 0, and it is replaced
				// only when the incoming timestamp is equal or newer. For example, with a cached
				// timestamp of 1000, an incoming 900 leaves the cache unchanged, while an incoming
				// 1000 replaces it.
				logger.infoMessage("last issue 1:" + messageInfo.getSvrMsgId());
				// 判断时间找出最新消息
				if (dtm.lastestMessage(personMessage.getFriendUid(), 0).getTimestamp() <= messageInfo
						.getTimestamp()) {
					logger.infoMessage("last issue 2:" + messageInfo.getSvrMsgId());
					dtm.setLastMsg(personMessage.getFriendUid(), messageInfo, 0);
				} 
			}else{
					// With nothing cached for this friend, the new message becomes the latest one
					// unconditionally, and the map is read back straight away to log what was
					// stored.
					dtm.setLastMsg(personMessage.getFriendUid(), messageInfo, 0);
					logger.infoMessage("last issue 3:" + messageInfo.getSvrMsgId());
					MessageInfo lastInfo = (MessageInfo) dtm.getLastMsgMap(0).get(personMessage.getFriendUid());
					logger.infoMessage("last issue 6:" + lastInfo.getMessage());
			}

            if (null != messageInfo) {
                // 封装会话信息
                ConversationInfoModel conversationInfoModel = handleConversation(messageInfo, false);
                // A null conversation model only posts code 302 so that listeners reload data;
                // processing of the message still continues.
                if(conversationInfoModel == null) {
                    // 通知获取最新数据
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                }

                // 如果是文件消息
                if (Messages.MessageType.OFFLINE_FILE.getNumber() == messageInfo.getMsgType().value()) {
                    // The offline-file metadata is parsed from the message's JSON msgMeta, and
                    // only the first multimedia descriptor is used; any further files in the list
                    // are ignored.
                    MessageMeta messageMeta = JsonUtils.toBean(messageInfo.getMsgMeta(), MessageMeta.class);
                    MessageMeta.MultiMediaDescriptor fileDesc = null;

                    MessageMeta.CustomMeta customMeta = messageMeta.getCustomMeta();

                    if (customMeta != null
                            && customMeta.getMultiMedias() != null
                            && !customMeta.getMultiMedias().isEmpty()) {
                        // 取第一个文件
                        fileDesc = (MessageMeta.MultiMediaDescriptor) customMeta.getMultiMedias().get(0);
                    }

                    // Both file records are written before code 7010 is posted, so listeners that
                    // reload on that notice see the new rows.
                    if (fileDesc != null) {
                        saveFileInfo(messageInfo.getSvrMsgId(), fileDesc);
                        savePersonalFileInfo(fileDesc, messageInfo);
                        // 文件信息数据更新完毕,通知获取最新数据
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(7010)));
                    }

                }

                // A revoked message first posts code 1028 with its server id and stores a model
                // tagged 104, while a normal message stores one tagged 103. The model is stored in
                // MTCoreData before the post, and the post reads it back from there.
                if (message.getRevoke()) {
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(messageInfo.getSvrMsgId(), 1028)));
                    // 封装消息内容
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 104, true));
                }else {
                    // 封装消息内容
                    MTCoreData.getDefault().setMessageModel(new MessageModel(messageInfo, 103, true));
                }
                // ************************通知UI 有最新的消息******************************************
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));

                // The message and its last-message row are written only after the UI notices above
                // have been posted.
                getPersonMessageService().addOrUpdate(personMessage);
                LastPersonMessage lastPeronMessage = MessageUtil.toLastPersonMessage(personMessage);
                getLastPersonMessageService().addOrUpdate(lastPeronMessage);

                // The server message id is recorded as a key with a null value.
                MTDtManager.getDefault().getPersonMsgIds().put(personMessage.getSvrMsgId(), null);

                // The login flag is read once here and used for the timestamp decision at the end.
                boolean isLogining = MTDtManager.getDefault().isInLogining();

                logger.debugMessage("isInLogining :" + isLogining);
                // Conversation updates run only when a conversation model exists, its window is
                // not open and the login status is positive.
                if (StringUtils2.isNotEmpty(conversationInfoModel)
                        && !conversationInfoModel.isWindowOpend()
                        && MTDtManager.getDefault().getLoginStatus()>0  ) {
                    // For a revoked message, the conversation is refreshed locally first. The
                    // unread count is then recomputed from the timestamp stored for that
                    // conversation, and code 1059 is posted carrying the conversation, the message
                    // and that timestamp.
                    if(message.getRevoke()){
                        MessageType3.guard(MessageType3.LOCAL_REFRESHCONVERSATION).getHandler().handle(conversationInfoModel);

                        Conversation conversation = conversationInfoModel.getConversation();
                        long conversationFirstTimestamp = getLastTimestampService().getDataTimestamp(conversation.getUserId()
                        		, conversation.getRecentId()
                        		, conversation.getRecentContactType());

                        int unread = getLastPersonMessageService().getUnreadCountByUserId(conversation.getUserId()
                        		, conversation.getRecentId(), conversationFirstTimestamp);
                        conversationInfoModel.setUnread(unread);
                        
                        // 提交最新的会话,通知会话view更新
                        MessageModel messageModel = new MessageModel(1059, conversationInfoModel);
                        messageModel.setMessage(messageInfo);
                        messageModel.setLastUnreadTimeStamp(conversationFirstTimestamp);
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, messageModel));
                    }

                    // 会话数据更新完成,通知获取最新数据
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));

                }
                // 如果非登陆阶段的消息，那么需要更新最后一条信息的获取时间戳
                if (!isLogining){
                    // Only messages that arrive outside the login phase store their timestamp
                    // under the user's own id twice, with type 10100, as the last fetch point;
                    // messages received during login leave it unchanged.
                    getLastTimestampService().addOrUpdate(
                            getSelfUserId(), 
                            getSelfUserId(), 
                            10100L,
                            messageInfo.getTimestamp());
                }
            }
        } catch (Exception e) {
            // The exception is printed and logged but not rethrown, so the caller never learns
            // that the message failed.
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // The parsed message is always handed on with isRead set to true; parse errors are caught
        // and logged here as well.
        try {
            // 获取protobuf消息
            Messages.Message response = Messages.Message.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), response);
            this.handleMessage(response, true);
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }
    
    /**
     * 保存文件信息
     */
    private void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor fileDesc){
        //如果已经存在的话就不存了
        boolean exist = getFileInfoService().isExitFileInfoWithSvrMsgId(getSelfUserId(), fileDesc.getFileId(), svrMsgId);
        // An existing entry for the same user, file id and server message id stops the write, so a
        // repeated delivery stores the file once.
        if(exist){
            return;
        }
        // A new entry has an empty extension, uses the server message id as its index and stores
        // the NOT_DOWNLOAD code as a string.
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(fileDesc.getFileId());
        
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(fileDesc.getFileName());
        fileInfo.setFileSize(Long.valueOf(fileDesc.getSize()));
        fileInfo.setIndex(svrMsgId);
        fileInfo.setFileStatus(FileDowmloadCode.NOT_DOWNLOAD.getCode() + "");
        getFileInfoService().addOrUpdate(getSelfUserId(), fileDesc.getFileId(), fileInfo);
    }
    
    /**
     * 保存个人文件信息
     */
    private void savePersonalFileInfo(MessageMeta.MultiMediaDescriptor fileDesc, MessageInfo messageInfo){
    	// In the personal file record, the sender comes from the message and the receiver is the
    	// current user; the record is keyed by user id, file id and server message id.
    	PersonalFileInfo personalFileInfo = new PersonalFileInfo();
		personalFileInfo.setFileId(fileDesc.getFileId());
		personalFileInfo.setUserId(getSelfUserId());
		personalFileInfo.setFileTime(messageInfo.getTimestamp());
		personalFileInfo.setFromUserId(messageInfo.getFromUserId());
		personalFileInfo.setToUserId(getSelfUserId());
		personalFileInfo.setSvrMsgId(messageInfo.getSvrMsgId());
		DBHelper.getDefault().getPersonalFileInfoService().addOrUpdate(getSelfUserId(), fileDesc.getFileId(), messageInfo.getSvrMsgId(), personalFileInfo);
    }

}
