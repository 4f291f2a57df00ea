/*
 * Processes person-message fetch responses, whose reqId picks between offline paging and a
 * recent-history request. onProtocol converts every message whose type is allowed for person
 * contacts into a PersonMessage carrying the own user id. In paging mode it also requests the next
 * page and refreshes each chat's cached latest message and conversation. The finally block passes
 * the collected list to dumpToDb, which stores messages and last-message rows and, when enabled,
 * file details for offline-file messages. dumpToDb then either finishes the sync or posts the
 * history keyed by target id.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.FileDowmloadCode;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.a.a.request.FetchMessagesRequest;
import com.zennoza.tm.tminner.core.task.messageload.FetchMessageMonitorTask;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.prirator.android.lib.util.json.JsonUtils;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.FileInfo;
import greendao.gen.LastPersonMessage;
import greendao.gen.PersonMessage;
import greendao.gen.PersonalFileInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取个人消息
 */
public class PersonMessageFetchProcessor extends ConversationProcessor {

    final AppLogger        logger      = new AppLogger(PersonMessageFetchProcessor.class.getSimpleName());


    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // These are declared outside the try so the finally block can pass them to dumpToDb. If
        // parsing throws, dumpToDb runs with reqId 0, an empty list, hasMore false and failed true.
        int reqId = 0;
        String targetId = "";
        List<PersonMessage> messages = new ArrayList<PersonMessage>();
        Boolean hasMore = false;
        boolean failed = false;
        try {
            Messages.FetchMessageRsp rsp = Messages.FetchMessageRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);
            reqId = rsp.getReqId();
            targetId = rsp.getTargetId();   // 联系人，可能是群/个人/讨论组
            // Any reqId other than 0 or 1 collects no messages. dumpToDb then stores nothing and
            // runs neither branch.
            if (reqId == 0) {           // 0表示异步状态同步 1表示请求最近联系人聊天记录
                // 异步阶段
                hasMore = rsp.getHasMore();
                // An empty page skips all paging work. dumpToDb still receives hasMore from the
                // response, so an empty final page still completes the sync.
                if (rsp.getMessageCount() > 0) {
                    // 设置消息增量更新起始点
                    Messages.Message lastMessage = rsp.getMessageList().get(rsp.getMessageCount() - 1);
                    long tmpBeforeTimestamp = lastMessage.getTimestamp();

                    // 处理获取到的消息列表
                    if (hasMore) {
                        // 有更多消息的情况，稍后再次获取，并更新时间戳
                        FetchMessagesRequest fetchMessagesRequest = (FetchMessagesRequest) MessageType3.REQ_FETCHMESSAGES.getHandler();
                        // Paging is not per contact: both the before-timestamp update and the
                        // re-dispatch use an empty target id. The next fetch is dispatched before
                        // this page's messages are processed, and no login-status check is made
                        // first.
                        fetchMessagesRequest.updateBeforeTimestamp("", tmpBeforeTimestamp);
                        CmdWorker.dispatchToHandler(fetchMessagesRequest, "");// 再次拉取离线消息
                    }

                    for(Messages.Message message : rsp.getMessageList()){
                        PersonMessage dbPersonMessage = new PersonMessage();
                        MessageConverter.convert(dbPersonMessage, message);
                        dbPersonMessage.setUserId(getSelfUserId());
                        // Messages whose type is not allowed for person contacts are dropped
                        // entirely. They are neither stored nor shown.
                        if(isMessageTypeAllowed(Messages.RecentContactType.PERSON,dbPersonMessage.getMsgType())){
                            messages.add(dbPersonMessage);
                            // 个人消息通知大窗。

                            MessageInfo model=new MessageInfo();
                            model.parseFrom(dbPersonMessage);


                            // The chat is keyed by the friend uid unless that is empty or equals
                            // the own user id, in which case the recipient id is used. For
                            // example, a message with friendUid equal to self falls back to
                            // toUserId.
                            String friendUid = dbPersonMessage.getFriendUid()
                            ,chatId=friendUid;

                            if (StringUtils2.isEmpty(friendUid) || friendUid.equals(getSelfUserId())) {
                                chatId=dbPersonMessage.getToUserId();
                            }

                            // The lookup and the later setLastMsg both use chatId with contact
                            // type 0, so they read and write the same cache entry.
                            MessageInfo info = MTDtManager.getDefault().lastestMessage(chatId, Integer.valueOf(0));

                            // The cached last message is replaced unless the cached one is
                            // strictly newer, so an equal timestamp still replaces it. lastMsgSet is
                            // false when the replacement is skipped; otherwise it is the result of
                            // setLastMsg.
                            boolean lastMsgSet=info != null && info.getTimestamp() > model.getTimestamp()?false:MTDtManager.getDefault().setLastMsg(chatId, model, Integer.valueOf(0));

                            // Each message that sets the latest entry refreshes its own
                            // conversation and may post a notice. A page can therefore post one
                            // notice per updated message.
                            if (lastMsgSet && !MTDtManager.getDefault().isInLogining()) {
                                ConversationInfoModel conversationInfoModel = handleConversation(model, true);
                                if (StringUtils2.isNotNull(conversationInfoModel) && !conversationInfoModel.isWindowOpend()) {
                                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(302))); // 打开来讯提示窗口
                                }
                            }


                        }
                    }
                }

            } else if (reqId == 1) { // 最近联系人聊天记录
                // History pages are only filtered and converted. They touch neither paging state
                // nor the latest-message cache.
                if (rsp.getMessageCount() > 0) {
                    // 处理获取到的消息列表
                    for(Messages.Message message : rsp.getMessageList()){
                        PersonMessage dbPersonMessage = new PersonMessage();
                        MessageConverter.convert(dbPersonMessage, message);
                        dbPersonMessage.setUserId(getSelfUserId());
                        if(isMessageTypeAllowed(Messages.RecentContactType.PERSON,dbPersonMessage.getMsgType())) {
                            messages.add(dbPersonMessage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Messages converted before the exception are still stored by dumpToDb. reqId keeps
            // the value already parsed, so a failed history page still posts what it collected.
            e.printStackTrace();
            logger.logException(e);
            // The sync timestamp is not saved after an incomplete batch.
            failed = true;
        } finally {
            logger.infoMessage("RxBusManager  asynDump2Db PersonMessage ");
            dumpToDb(messages, hasMore, reqId, targetId, failed);
        }

    }

    /**
     * The whole batch is written in one insert-or-replace transaction, and last-message rows built
     * from the same list go in a second one. An empty list still makes both calls and then runs
     * the reqId branch.
     */
    protected void dumpToDb(List<PersonMessage> messages, boolean hasMore, int reqId, String targetId, boolean failed) {
        getPersonMessageService().insertOrReplaceTX(messages);

        List<LastPersonMessage> lastPersonMessageList = new ArrayList<>();
        for(PersonMessage personMessage : messages){
            // Each server message id is recorded as a key with a null value in the shared id map.
            MTDtManager.getDefault().getPersonMsgIds().put(personMessage.getSvrMsgId(), null);
            lastPersonMessageList.add(MessageUtil.toLastPersonMessage(personMessage));
            //获取消息入库时的文件信息保存
            if(!MTDtManager.getDefault().getSdkConfig().saveOfflineFileInfo){
                continue;
            }

            MessageInfo messageInfo = new MessageInfo();
            messageInfo.parseFrom(personMessage);
            // Only OFFLINE_FILE messages get file rows. Only the first multimedia entry of their
            // custom meta is used, and a message without entries stores nothing.
            if(Messages.MessageType.OFFLINE_FILE.getNumber() == messageInfo.getMsgType().value()){
                MessageMeta messageMeta = JsonUtils.toBean(messageInfo.getMsgMeta(), MessageMeta.class);
                MessageMeta.CustomMeta customMeta = messageMeta.getCustomMeta();
                MessageMeta.MultiMediaDescriptor multiMediaDescriptor = null;
                if(customMeta != null && customMeta.getMultiMedias() != null && !customMeta.getMultiMedias().isEmpty()) {
                    multiMediaDescriptor = customMeta.getMultiMedias().get(0);
                }
                if (multiMediaDescriptor != null) {
                    // The file status depends on the sender: self-sent files are stored as
                    // send-complete, and others as not downloaded.
                    if(isSelfMessage(messageInfo)){
                        saveFileInfo(messageInfo.getSvrMsgId(), multiMediaDescriptor, true);
                    }else {
                        saveFileInfo(messageInfo.getSvrMsgId(), multiMediaDescriptor, false);
                    }
                    savePersonalFileInfo(multiMediaDescriptor, messageInfo);
                }
            }
        }
        getLastPersonMessageService().insertOrReplaceTX(lastPersonMessageList);
        // For reqId 0, hasMore false marks the last page. The monitor is told with an empty target
        // id, and saving the NTP time is scheduled unless the batch failed.
        if (reqId == 0) {           // 0表示异步状态同步 1表示请求最近联系人聊天记录
            // 异步同步阶段
            if (!hasMore) {
                // 最后一批消息获取成功
                logger.infoMessage("RspFetchMessageProcessor isHasMore");
                ((FetchMessageMonitorTask) (MessageType3.LOCAL_FETCHMESSAGEMONITOR.getHandler())).onFetchResp(Messages.RecentContactType.PERSON, "", hasMore);
            }

            if (!hasMore && !failed) {
                fetchMore(NtpSyncManager.getNtpTime());
            }

        } else if (reqId == 1) { // 最近联系人聊天记录
            // 最近联系人聊天记录
            logger.infoMessage("dump2Db reqId = " + reqId);

            // The history list is built by walking the stored list backwards. A page holding A, B,
            // C is posted as C, B, A.
            List<MessageInfo> recentHistoryMessageList = new ArrayList<>();

            int nNumMessage = messages.size();
            for (int i = nNumMessage - 1; i >= 0; i--) {
                PersonMessage dbPersonMessage = messages.get(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.parseFrom(dbPersonMessage);
                recentHistoryMessageList.add(messageInfo);

            }

            // The map holds one entry under the response's target id. The model is stored on
            // MTCoreData before that same instance is posted.
            Map<String, List<MessageInfo>> dataMap = new HashMap<>();
            dataMap.put(targetId, recentHistoryMessageList);

            MTCoreData.getDefault().setMessageModel(new MessageModel(dataMap, 106));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,MTCoreData.getDefault().getMessageModel()));
        }
    }

    /**
     * The sync time is read by the caller, but the SaveTimestampTask runs through
     * CmdWorker.runAsync, so dumpToDb returns before the timestamp is written.
     */
    private void fetchMore(long sync_ntpTime) {
        CmdWorker.runAsync(new SaveTimestampTask(this, sync_ntpTime));
    }



    /**
     * Nothing is written when a file row already exists for this user, file id and server message
     * id. Otherwise the row is added or updated by user and file id, with the server message id as
     * its index and an empty extension.
     */
    private void saveFileInfo(String svrMsgId, MessageMeta.MultiMediaDescriptor multiMediaDescriptor, boolean isSendSelf) {
        if(getFileInfoService().isExitFileInfoWithSvrMsgId(getSelfUserId(), multiMediaDescriptor.getFileId(), svrMsgId)){
            return;
        }
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileExt("");
        fileInfo.setFileId(multiMediaDescriptor.getFileId());
        fileInfo.setUserId(getSelfUserId());
        fileInfo.setFileName(multiMediaDescriptor.getFileName());
        fileInfo.setFileSize(Long.valueOf(multiMediaDescriptor.getSize()));
        fileInfo.setIndex(svrMsgId);
        if(isSendSelf){
            fileInfo.setFileStatus(""+ FileDowmloadCode.SEND_COMPLETE.getCode());
        }else {
            fileInfo.setFileStatus(""+ FileDowmloadCode.NOT_DOWNLOAD.getCode());
        }
        getFileInfoService().addOrUpdate(getSelfUserId(), multiMediaDescriptor.getFileId(), fileInfo);
    }

    /** 保存文件消息的uid和时间戳信息。供文件列表管理使用 */
    private void savePersonalFileInfo(MessageMeta.MultiMediaDescriptor multiMediaDescriptor, MessageInfo messageInfo) {
        // The existence check includes the server message id, so a second message carrying the
        // same file id is not skipped.
        if(DBHelper.getDefault().getPersonalFileInfoService().isExitPersonFileInfo(getSelfUserId(), multiMediaDescriptor.getFileId(),messageInfo.getSvrMsgId())){
            return;
        }
        PersonalFileInfo personalFileInfo = new PersonalFileInfo();
        personalFileInfo.setFileId(multiMediaDescriptor.getFileId());
        personalFileInfo.setUserId(getSelfUserId());
        personalFileInfo.setFileTime(messageInfo.getTimestamp());
        personalFileInfo.setFromUserId(messageInfo.getFromUserId());
        personalFileInfo.setToUserId(messageInfo.getToUserId());
        personalFileInfo.setSvrMsgId(messageInfo.getSvrMsgId());
        DBHelper.getDefault().getPersonalFileInfoService().addOrUpdate(getSelfUserId(), multiMediaDescriptor.getFileId(), messageInfo.getSvrMsgId(),personalFileInfo);
    }

    /** 判断消息发送人是否是自己 */
    private boolean isSelfMessage(MessageInfo messageInfo) {

        // A null message, an empty sender or an empty own user id all yield false.
        if(null != messageInfo){
            String fromUserId = messageInfo.getFromUserId();
            if(StringUtils2.isNotEmpty(fromUserId) && StringUtils2.isNotEmpty(getSelfUserId()) && fromUserId.equals(getSelfUserId())){
                return true;
            }
        }
        return false;
    }
}
