/*
 * Receives the last-chat-time reply and converts each entry into a LastTimestamp row for the
 * current user. It passes the list to SaveTimestampsTask, which writes it on CmdWorker, so
 * onProtocol returns before anything is stored. updateUnreadCounts recomputes each cached
 * conversation's unread count from the stored read timestamps.
 */
package com.zennoza.tm.tminner.processor;

import android.util.Log;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.LastTimestamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Last time read chat processor
 */
public class LastChatTimeProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(LastChatTimeProcessor.class.getSimpleName());
    /**
     * Counts replies handled by this instance; it only feeds the log line in onProtocol and is
     * never reset.
     */
    private int requestCount = 0;

    /**
     * 更新会话未读数
     */
    private void updateUnreadCounts() {
        // 会话和未读数
        AllConversationInfoModel allConversationInfoModel = MTCoreData.getDefault().getAllConversationInfoModel();
        if (StringUtils2.isEmpty(allConversationInfoModel)) {
            return;
        }

        if (!StringUtils2.isEmpty(allConversationInfoModel.getConversationList()) && allConversationInfoModel.getConversationList().size() > 0) {
            for (ConversationInfoModel conversationInfoModel : allConversationInfoModel.getConversationList()) {
                Conversation conversation = conversationInfoModel.getConversation();

                Integer recentContactType = conversation.getRecentContactType();
                // The stored timestamp for this conversation's user, recent id and contact type is
                // passed with those ids to the unread counter for that type.
                long lastTimeRead = getLastTimestampService().getDataTimestamp(conversation.getUserId(), conversation.getRecentId(), recentContactType);

                // Type 0 counts through the person message service and type 1 through the group
                // message service; any other type keeps its previous unread value.
                if (recentContactType.equals(0)) {
                    conversationInfoModel.setUnread(getPersonMessageService().unReadCount(conversation.getUserId(), conversation.getRecentId(), lastTimeRead));
                } else if (recentContactType.equals(1)) {
                    conversationInfoModel.setUnread(getGroupMessageService().unreadCount(conversation.getUserId(), conversation.getRecentId(), lastTimeRead));
                }
            }
        }
    }

    /**
     * 保存时间
     *
     * @see SaveTimestampsTask
     */
    private void saveTimestamps(final List<LastTimestamp> timestamps) {
        // The task keeps this list reference and reads it later on CmdWorker, so the list must not
        // be changed after this call.
        CmdWorker.runAsync(new SaveTimestampsTask(this, timestamps));
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            requestCount++;
            Log.e("获取最后阅读时间",Integer.toString(requestCount));
            Messages.GetLastChatTimeRsp rsp = Messages.GetLastChatTimeRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            //更新每个会话对应的时间戳
            List<LastTimestamp> timestamps = new ArrayList<>();
            // Each entry maps its type enum number, timestamp and target id onto the row; an empty
            // reply still schedules the task, which then writes only its own extra row.
            for (Messages.LastChatTime lastChatTime : rsp.getLastChatTimeList()) {
                LastTimestamp timestamp = new LastTimestamp();
                timestamp.setUserId(getSelfUserId());
                timestamp.setType(lastChatTime.getType().getNumber());
                timestamp.setTimestamp(lastChatTime.getTimestamp());
                timestamp.setContactId(lastChatTime.getTargetId());
                timestamps.add(timestamp);
            }

            // 保存时间到数据库
            saveTimestamps(timestamps);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
