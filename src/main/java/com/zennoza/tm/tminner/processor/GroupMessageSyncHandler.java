/*
 * Handles one page of fetched group messages: it parses the protobuf body, converts each allowed
 * message into a GroupMessageDB row and keeps the group's last message up to date in memory. When
 * more pages remain, it moves the fetch cursor back and may send the next request. The finally
 * block hands whatever rows were collected to saveGroupMessages even after an early return or an
 * exception, so a partly converted page is still stored. saveGroupMessages then writes the rows,
 * fills the duplicate filter, tells the fetch monitor, and stores the offline timestamp only after
 * a successful last page.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.a.a.request.FetchMessagesRequest;
import com.zennoza.tm.tminner.core.task.messageload.FetchMessageMonitorTask;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.zennoza.tm.tminner.util2.NtpSyncManager;

import greendao.gen.GroupMessageDB;
import greendao.gen.LastGroupMessage;
import greendao.gen.LastTimestamp;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageSyncHandler extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(GroupMessageSyncHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {

        // Declared outside the try so the finally block can save whatever was converted before an
        // exception.
        List<GroupMessageDB> groupMessageList = new ArrayList<>();

        // These defaults are what reach saveGroupMessages if parsing throws: an empty list, no
        // more pages, an empty group id and failed set to true, so no timestamp is stored.
        Boolean hasMore = false;
        String groupId = "";
        boolean failed = false;

        try {

            Messages.FetchGroupMessageRsp rsp = Messages.FetchGroupMessageRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            hasMore = rsp.getHasMore();
            groupId = rsp.getGroupId();
            // Returning here still runs the finally block, which saves an empty list for this
            // group id.
            if (StringUtils2.isEmpty(groupId)) {
                return;
            }

            if (rsp.getGroupMessageCount() > 0) {

                // The timestamp of the page's last element, whatever the page's order, becomes the
                // before-cursor for this group's next fetch; with stamps 900, 800, 700 the cursor
                // is 700.
                long timestamp = rsp.getGroupMessage(rsp.getGroupMessageCount() - 1).getTimestamp();
                if (hasMore) {
                    ((FetchMessagesRequest) MessageType3.REQ_FETCHMESSAGES.getHandler()).updateBeforeTimestamp(groupId, timestamp);
                    // The value 1 matches the type that lastestMessage and setLastMsg receive for
                    // groups below.
                    MessageUtil.removeFromCache(groupId, Integer.valueOf(1));
                }

                // The next page is sent only if the server reports more, the login status is at
                // least 1 and autoFetchMore is enabled; otherwise only the cursor moves.
                if (hasMore && MTDtManager.getDefault().getLoginStatus() >= 1 && MTDtManager.getDefault().getSdkConfig().autoFetchMore) {
                    CmdWorker.dispatchToHandler(MessageType3.REQ_FETCHMESSAGES.getHandler(), groupId);
                }

                // 设置会话最后一条消息，设置成功后不再设置
                boolean hadlastSet = false;
                for (Messages.GroupMessage g : rsp.getGroupMessageList()) {

                    // Messages of types not allowed for group contacts are neither stored nor
                    // considered as the last message.
                    if (isMessageTypeAllowed(Messages.RecentContactType.GROUP, g.getMsgType().getNumber())) {

                        GroupMessageDB gm = new GroupMessageDB();
                        MessageConverter.fillGroupMessageDB(gm, g);
                        // Each row is tagged with the current user so that stored messages stay
                        // separated per account.
                        gm.setUserId(getSelfUserId());
                        groupMessageList.add(gm);

                        // Only the first accepted candidate is stored. A message replaces the
                        // current last one only if it is at least as new: with a stored last of
                        // 1000, a message at 1200 is set and ends the search, while one at 900 is
                        // skipped and the next message is tried.
                        if (!hadlastSet && !StringUtils2.isEmpty(gm.getGroupId())) {
                            MessageInfo msg = new MessageInfo();
                            msg.parseFrom(gm);

                            MessageInfo lastestMessage = MTDtManager.getDefault().lastestMessage(gm.getGroupId(), 1);

                            if (lastestMessage == null || msg.getTimestamp() >= lastestMessage.getTimestamp()) {
                                hadlastSet = MTDtManager.getDefault().setLastMsg(gm.getGroupId(), msg, 1);
                            }
                        }
                    }

                }

                // The conversation is refreshed only when the last message changed and no login is
                // running. It is built from the stored latest message, and event 302 is posted
                // only while the conversation window is not open.
                if (hadlastSet && !MTDtManager.getDefault().isInLogining()) {

                    MessageInfo receiveMessage = MTDtManager.getDefault().lastestMessage(groupId, Integer.valueOf(1));
                    ConversationInfoModel conversationInfoModel = handleConversation(receiveMessage, true);
                    if (StringUtils2.isNotNull(conversationInfoModel) && !conversationInfoModel.isWindowOpend()) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                    }


                }


            }

        } catch (Exception e) {
            // The exception is not rethrown; the failed flag makes sure that this page stores no
            // offline timestamp.
            e.printStackTrace();
            logger.logThrowable(e);
            failed = true;
        } finally {

            logger.debugMessage("asynDump2Db" + groupId);
            saveGroupMessages(groupMessageList, hasMore, groupId, failed);
        }

    }

    /**
     * 先向数据库插入群消息, 再向conversation表插入多条last消息
     */
    private void saveGroupMessages(
            final List<GroupMessageDB> groupMessageList,
            final boolean hasMore, final String groupId, final boolean failed) {


        // Messages are written first, in one transaction; with an empty list the later steps still
        // run.
        getGroupMessageService().insertOrReplaceTX(groupMessageList);


        List<LastGroupMessage> lastGroupMsgList = new ArrayList<>();
        // 插入内存去重数据
        for (GroupMessageDB gm : groupMessageList) {

            // Adding the server id as a key with a null value marks the message as already seen
            // for in-memory duplicate checks.
            MTDtManager.getDefault().getGroupMsgIds().put(gm.getSvrMsgId(), null);
            lastGroupMsgList.add(MessageUtil.toLastGroupMessage(gm));
        }
        // One last-message row per stored message is written in a second transaction after the
        // loop.
        getLastGroupMessageService().insertOrReplaceTx(lastGroupMsgList);

        // After both writes, the fetch monitor learns that this group's page arrived and whether
        // more remain.
        logger.debugMessage("\u63d2\u5165\u7fa4\u79bb\u7ebf\u6d88\u606f" + groupId);
        ((FetchMessageMonitorTask) MessageType3.LOCAL_FETCHMESSAGEMONITOR.getHandler())
                .onFetchResp(Messages.RecentContactType.GROUP, groupId, hasMore);

        // The offline timestamp is stored only for the final page, and not after a failed one. It
        // uses NTP time, not the time of any message.
        if (!hasMore && !failed) {
            saveLastTimestamp(NtpSyncManager.getNtpTime(), groupId);
        }

    }

    /**
     * Stores a group offline timestamp keyed by contact and current user. Any error is printed and
     * logged, never rethrown, so saveGroupMessages finishes either way.
     */
    private void saveLastTimestamp(long timestamp, String contactId) {

        try {
            // 存储离线本地时间戳
            LastTimestamp lastTimestamp = new LastTimestamp();
            lastTimestamp.setContactId(contactId);
            lastTimestamp.setTimestamp(timestamp);
            lastTimestamp.setUserId(getSelfUserId());
            // Type 10101L keeps group timestamps apart from the 10100L records that
            // SaveTimestampTask writes for personal messages.
            lastTimestamp.setType(10101L);
            getLastTimestampService().addOrUpdate(lastTimestamp);

            // 如果联系人为空的话，不处理
            AllConversationInfoModel conversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
            if (StringUtils2.isNull(conversationInfoModel) || StringUtils2.isNull(conversationInfoModel.getConversationList())) {
                return;
            }


        } catch (Throwable t) {
            t.printStackTrace();
            logger.logThrowable(t);
        }

    }
}
