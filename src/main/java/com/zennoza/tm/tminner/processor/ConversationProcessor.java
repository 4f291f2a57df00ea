/*
 * Keeps the conversation list in memory and in storage in step with incoming messages, as a base
 * for protocol processors. handleConversation works out the conversation id from the message and
 * asks the in-memory list to update a known conversation. When none matches, it falls back to
 * saveConversation, which creates the conversation, requests missing contact details and notifies
 * listeners. isMessageTypeAllowed filters message types per contact kind and SDK configuration,
 * and clearUnreadCount zeroes the unread count of one conversation; all of them share the list
 * held by MTCoreData.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

import java.util.List;

/**
 * 保存会话类
 */

public abstract class ConversationProcessor<INPUT, RETURN> extends BaseHandler<INPUT, RETURN> {
    private final AppLogger log = new AppLogger(this.getClass().getSimpleName());
    protected AppLogger debugLog = new AppLogger(this.getClass().getSimpleName());

    /**
     * Decides whether a message type may appear in a conversation of the given kind; kinds other
     * than GROUP, PERSON and MY_DEVICE always pass. Groups use a deny list, while one-to-one and
     * own-device conversations use allow lists. A null messageType throws on the first equals call
     * for those three kinds.
     */
    public boolean isMessageTypeAllowed(Messages.RecentContactType recentContactType, Integer messageType) {
        // 其他会话类型默认允许
        boolean result = true;
        boolean isCustomed = MTDtManager.getDefault().getSdkConfig().customized;
        // The customized configuration differs only in the lists: GROUP_FILE is allowed in a group
        // here but refused in the default branch; PERSON also accepts schedule, online file,
        // online folder and offline file messages; MY_DEVICE also accepts online file, online
        // folder and offline file.
        if (isCustomed) {
            if (recentContactType.equals(Messages.RecentContactType.GROUP)) {
                result = !(messageType.equals(MTMessageType.AUTO_REPLY.value()) ||
                        messageType.equals(MTMessageType.FRIEND_ADD.value()) ||
                        messageType.equals(MTMessageType.OFFLINE_FILE.value()) ||
                        messageType.equals(MTMessageType.SHAKE.value()));
            } else if (recentContactType.equals(Messages.RecentContactType.PERSON)) {
                result = messageType.equals(MTMessageType.REVOKE_MESSAGE.value()) ||
                        messageType.equals(MTMessageType.SELF_REVOKE_MESSAGE.value()) ||
                        messageType.equals(MTMessageType.SCHEDULE_MESSAGE.value()) ||
                        messageType.equals(MTMessageType.ONLINE_FOLDER.value()) ||
                        messageType.equals(MTMessageType.ONLINE_FILE.value()) ||
                        messageType.equals(MTMessageType.TEXT.value()) ||
                        messageType.equals(MTMessageType.MULTI_MEDIA.value()) ||
                        messageType.equals(MTMessageType.OFFLINE_FILE.value());
            } else if (recentContactType.equals(Messages.RecentContactType.MY_DEVICE)) {
                result = messageType.equals(MTMessageType.ONLINE_FOLDER.value()) ||
                        messageType.equals(MTMessageType.ONLINE_FILE.value()) ||
                        messageType.equals(MTMessageType.TEXT.value()) ||
                        messageType.equals(MTMessageType.MULTI_MEDIA.value()) ||
                        messageType.equals(MTMessageType.OFFLINE_FILE.value());
            }
            return result;
        } else {
            // Default branch example: a TEXT message in MY_DEVICE passes, while an OFFLINE_FILE
            // message there is refused.
            if (recentContactType.equals(Messages.RecentContactType.GROUP)) {
                result = !(messageType.equals(MTMessageType.AUTO_REPLY.value()) ||
                        messageType.equals(MTMessageType.FRIEND_ADD.value()) ||
                        messageType.equals(MTMessageType.OFFLINE_FILE.value()) ||
                        messageType.equals(MTMessageType.SHAKE.value()) ||
                        messageType.equals(MTMessageType.GROUP_FILE.value()));
            } else if (recentContactType.equals(Messages.RecentContactType.PERSON)) {
                result = messageType.equals(MTMessageType.REVOKE_MESSAGE.value()) ||
                        messageType.equals(MTMessageType.SELF_REVOKE_MESSAGE.value()) ||
                        messageType.equals(MTMessageType.TEXT.value()) ||
                        messageType.equals(MTMessageType.MULTI_MEDIA.value());
            } else if (recentContactType.equals(Messages.RecentContactType.MY_DEVICE)) {
                result = messageType.equals(MTMessageType.TEXT.value()) ||
                                messageType.equals(MTMessageType.MULTI_MEDIA.value());
            }
            return result;
        }
    }

    /**
     * 保存会话
     */

    protected void saveConversation(String userId, String recentId,
                                    int recentContactType, long lastUnreadTimeStamp, MessageInfo protoMessage) {
        // Builds the record from the arguments with role 1 and the message's own timestamp, and
        // stores it before any in-memory work.
        Conversation conversation = new Conversation();
        conversation.setUserId(userId);
        conversation.setRole(1);
        conversation.setRecentId(recentId);
        conversation.setRecentContactType(recentContactType);
        //直接更新会话的最后聊天时间戳
        conversation.setTimestamp(protoMessage.getTimestamp());//即时的消息时间
        getConversationService().addOrUpdate(conversation);

        ConversationInfoModel conversationModel = new ConversationInfoModel();
        conversationModel.setConversation(conversation);
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        // Type 0 asks the worker for user info whenever no friend model is found or recentId is
        // not the current user; type 3 asks for the official account's info only when it is not
        // cached; group conversations request nothing here.
        if (recentContactType == 0) {
            if (StringUtils2.isNull(MTDtManager.getDefault().findFriendModelByFriendUid(recentId)) || recentId.equals(getSelfUserId()) == false) {
                CmdWorker.dispatchToHandler(MessageType3.guard(MessageType3.REQ_USER_INFO).getHandler(), recentId);
            }
        } else if (recentContactType == 1) {
            //群会话中有该群信息
        } else if (recentContactType == 3) {
            if (StringUtils2.isNull(MTDtManager.getDefault().findOfficialInfoVmById(userId, recentId))) {
                CmdWorker.dispatchToHandler(
                        MessageType3.guard(MessageType3.REQ_OFFICIAL_SINGLE_ACCOUNT).getHandler(), recentId);
            }
        }

        //业务处理(发出监听+ 存数据+处理消息)
        MessageType3.guard(MessageType3.LOCAL_REFRESHCONVERSATION).getHandler().handle(conversationModel);
        //处理
        conversationModel.updateConversation(protoMessage, lastUnreadTimeStamp, false);
        log.infoMessage("last issue 4:" + conversationModel.getConversationMessage());
        //内存会话处理
        allConversationInfoModel.addConversation(conversationModel);
        log.infoMessage("last issue 5:" + conversationModel.getConversationMessage());
        // The listener is optional; when present it receives the whole list after the new entry
        // has been added and updated with the message.
        if (midBizNotice != null)
            midBizNotice.onPostAllConversions(allConversationInfoModel);

        // Only one-to-one conversations (type 0) post the 1052 notice carrying the contact id.
        if (recentContactType == 0) {
            //通知
            log.infoMessage("addConversation:发一个通知给前台");
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(recentId, 1052)));
        }
        log.infoMessage("新增了会话条目");
        // The record is written a second time, after the in-memory model has been refreshed with
        // the message.
        getConversationService().addOrUpdate(conversation);
    }


    /**
     * 添加会话认证扩展
     */
    protected void addVerifiedConversation(ConversationInfoModel conversationModel, int conversationType) {
        // Only conversations of AppConfig.VERIFICATION_CONTACT_TYPE are added, to the verification
        // list; any other type leaves memory untouched and sends no notice.
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        if (conversationType == AppConfig.VERIFICATION_CONTACT_TYPE) {
            allConversationInfoModel.addConversationVerilication(conversationModel);
            if (midBizNotice != null)
                midBizNotice.onPostAllConversions(allConversationInfoModel);
        }
    }

    /**
     * 处理会话
     */
    public ConversationInfoModel handleConversation(MessageInfo protoMessage, boolean otherUnread) {
        // toName and type remember the topmost conversation before the update, so the code can
        // tell whether the message belongs to the conversation already on top; with an empty list
        // they keep "" and -1.
        String toName = "";
        Integer type = -1;
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        if (StringUtils2.isNotNull(allConversationInfoModel.getConversationList()) &&
                allConversationInfoModel.getConversationList().size() > 0) {
            ConversationInfoModel currentModel = (ConversationInfoModel) allConversationInfoModel.getConversationList().get(0);//为了记录最上面一条会话条目:=>上一个聊天对象
            toName = currentModel.getConversation().getRecentId();
            type = currentModel.getConversation().getRecentContactType();
        }
        Integer conversationType = protoMessage.getContactType();
        String recentId = "";
        // recentId depends on the contact type: type 0 takes the other party, so a message from
        // self to u2 and one from u2 to self both give u2; type 3 takes the official account, type
        // 4 the current user, type 1 the group; any other type leaves it empty.
        if (conversationType.equals(0)) {

            recentId = protoMessage.getFromUserId().equals(getSelfUserId()) ?
                    protoMessage.getToUserId() : protoMessage.getFromUserId();
        } else if (conversationType.equals(3)) {
            recentId = protoMessage.getOfficialAccountId();
        } else if (conversationType.equals(4)) {
            recentId = getSelfUserId();
        } else if (conversationType.equals(1)) {
            recentId = protoMessage.getToGroupId();
        }
        //设置未读通知所用的时间戳
        long lastTimestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), recentId, conversationType);

        //内存中更新会话数量
        ConversationInfoModel conversationModel = allConversationInfoModel
                .updateConversation(conversationType, recentId, protoMessage, lastTimestamp, otherUnread);
        //是否需所有会话以做调整
        if (StringUtils2.isNotNull(conversationModel)) {
            // When otherUnread is true the in-memory update is kept but no notice is sent.
            if (otherUnread == false) {
                //保存到内存中再发一份
                if (toName.equals(recentId) && type == conversationType) {
                    // A message for the conversation that was already on top posts a 1059 notice
                    // carrying the model, the message and the unread timestamp; any other
                    // conversation makes the whole list go to the listener instead.
                    log.infoMessage("内部版获取个人未读消息开始 6:----" + conversationModel.getUnread());
                    MessageModel messageModel = new MessageModel(1059, conversationModel);
                    messageModel.setMessage(protoMessage);
                    messageModel.setLastUnreadTimeStamp(lastTimestamp);
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, messageModel));
                } else {
                    if (midBizNotice != null)
                        midBizNotice.onPostAllConversions(allConversationInfoModel);
                    log.debugMessage("post all Conversation");
                }
            }
        } else {
            // A null model means the list had no matching conversation, so a new one is created,
            // unless otherUnread is set or the message is null.
            if (otherUnread == false && StringUtils2.isNotNull(protoMessage))
                saveConversation(getSelfUserId(), recentId, conversationType, lastTimestamp, protoMessage);
        }
        // Returns null when no existing conversation matched, even when saveConversation has just
        // created one.
        return conversationModel;
    }

    /**
     * 未读信息置为零
     * */
    public void clearUnreadCount(Conversation conversation, boolean isAllSession) {
        // Matches on both contact type and recent id and stops at the first hit; only memory
        // changes, and a missing list or no match leaves everything as it was.
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        if (StringUtils2.isNull(allConversationInfoModel)) {
            return;
        }
        List<ConversationInfoModel> conversationInfoModelList = allConversationInfoModel.getConversationList();
        if (StringUtils2.isNull(conversationInfoModelList)) {
            return;
        }
        for (int i = 0; i < conversationInfoModelList.size(); i++) {
            ConversationInfoModel conversationInfoModel = conversationInfoModelList.get(i);
            Conversation con = conversationInfoModel.getConversation();
            if (con.getRecentContactType().equals(conversation.getRecentContactType()) &&
                con.getRecentId().equals(conversation.getRecentId())) {
                conversationInfoModel.setUnread(0);
                break;
            }
        }
    }
}
