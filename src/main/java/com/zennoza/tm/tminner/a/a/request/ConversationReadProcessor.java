/*
 * Marks a conversation as read, both on the server and locally. handle picks a read timestamp from
 * the conversation's latest stored message, or the NTP time when there is none, and sends
 * MessageHasBeenReadReq with a TimerEntry holding the conversation. It stores the timestamp on the
 * conversation and, when reconnected, in a LastTimestamp record, then clears unread counts and
 * posts a refresh notice with code 302. The open flag from setOpen goes into every request built
 * here and decides whether handle re-sorts all conversations for midBizNotice. handleKeyed resends
 * with the current NTP time and moves the pending timer entry to a key from the new request id.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.AllConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.LastTimestamp;

/**
 * 会话读处理
 *
 */
public class ConversationReadProcessor extends ConversationProcessor<Conversation, Void> {
    private final AppLogger logger = new AppLogger(ConversationReadProcessor.class.getSimpleName());

    /**
     * 会话是否已经打开
     */
    private boolean open = true;

    /**
     * Read by handle to decide whether to re-sort the conversation list; the flag starts true.
     */
    public boolean isOpen() {
        return open;
    }

    @Override
    public void onMessage(Conversation data) {
        super.onMessage(data);
    }

    /**
     * 设置会话标识
     *
     * @param open
     */
    public void setOpen(boolean open) {
        // The value applies to every later request and handleKeyed resend until it is set again;
        // nothing in this class resets it.
        this.open = open;
    }

    /**
     * 标识会话已读,并发送标识请求
     */
    @Override
    public Void handle(Conversation conversation) {
        try {
            // Looked up by recent id and contact type; the NTP time taken next is kept only when
            // StringUtils2 reports no message.
            MessageInfo messageInfo = MTDtManager.getDefault().lastestMessage(conversation.getRecentId(), conversation.getRecentContactType());
            long timestamp = NtpSyncManager.getNtpTime();
            //获取该会话存在的最近一条消息的时间戳，如果是自己发送的，时间戳设置少1毫秒
            if (StringUtils2.isNotEmpty(messageInfo)) {
                // A latest message with contact type 4 ends handling here: no request is sent, no
                // timestamp stored and no unread count cleared.
                if (messageInfo.getContactType().intValue() == 4) {
                    return null;
                }
                // Worked example with a latest message at 1000: someone else's message gives 1000,
                // and an own message in a group (type 3) gives 999. In single chat (type 1), an
                // own message whose msgType value is 0 or 1 gives 999 and any other msgType gives
                // 1000. An own message under any other contact type also gives 999.
                if (messageInfo.getFromUserId().equals(getSelfUserId())) {
                    if (conversation.getRecentContactType().intValue() == 3) {
                        //群消息，自己发送的消息，减1毫秒。
                        timestamp = messageInfo.getTimestamp() - 1;
                    } else {
                        int type = messageInfo.getMsgType().value();
                        if ((conversation.getRecentContactType().intValue() == 1) && (type != 0) && (type != 1)) {
                            //单聊，自己发送的类型不为0和1的消息，不需要减1毫秒
                            timestamp = messageInfo.getTimestamp();

                        } else {
                            //单聊，自己发送的其它消息，都需要减1毫秒。
                            timestamp = messageInfo.getTimestamp() - 1;
                        }
                    }
                } else {
                    //不是我发送的消息,使用消息的时间戳.
                    timestamp = messageInfo.getTimestamp();
                }
            }

            //发送已读标识请求，时间戳是以上的时间戳
            Messages.MessageHasBeenReadReq.Builder requestBuilder = Messages.MessageHasBeenReadReq.newBuilder();
            requestBuilder.setTimestamp(timestamp);
            // The body's reqId is always 0, both here and in handleKeyed.
            requestBuilder.setReqId(0);
            requestBuilder.setIsOpen(open);
            requestBuilder.setTargetId(conversation.getRecentId());
            requestBuilder.setType(Messages.RecentContactType.valueOf(conversation.getRecentContactType().intValue()));


            String key = MessageType3.REQ_MSGHASBEENREAD.getValue();
            // The entry uses the same request key and holds the conversation itself as its
            // payload.
            TimerEntry timerEntry = new TimerEntry<>(key, 30, 30, 1, conversation);
            sendRequest(key, requestBuilder.build(), timerEntry);
            //记录本地时间戳
            conversation.setTimestamp(requestBuilder.getTimestamp());
            //如果当前是连接状态，更新最后阅读时间
            if (MTCoreService.isReconnectSuccess()) {
                // Recorded only while the reconnect flag is set, though the conversation's own
                // timestamp was already set either way.
                LastTimestamp lastTimestamp = new LastTimestamp();
                lastTimestamp.setContactId(conversation.getRecentId());
                lastTimestamp.setType(conversation.getRecentContactType().intValue());
                // The value is read back from the builder, so the stored time always equals the
                // one that was sent.
                lastTimestamp.setTimestamp(requestBuilder.getTimestamp());
                lastTimestamp.setUserId(getSelfUserId());
                getLastTimestampService().addOrUpdate(lastTimestamp);
                logger.infoMessage("\u6700\u540e\u9605\u8bfb\u65f6\u95f4\uff1a" + requestBuilder.getTimestamp());
            }
            //设置会话所属用户
            conversation.setUserId(getSelfUserId());
            //清理未读数
            clearUnreadCount(conversation, open);
            //已读会话，触发刷新消息列表
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
            //触发排序
            if (!isOpen()) {
                // Reached only when open is false, after unread counts were cleared and the
                // refresh notice posted.
                logger.infoMessage("\u5173\u95ed\u4f1a\u8bdd\u89e6\u53d1\u6392\u5e8f\uff1a");
                // The shared model is sorted in place, and that same instance is passed on.
                AllConversationInfoModel sortedList = MTCoreData.getDefault().getAllConversationInfoModel();
                //最后排序
                sortedList.sort(null);
                // midBizNotice is inherited and may be null; the list is then still sorted but no
                // one is notified.
                if (midBizNotice != null) {
                    midBizNotice.onPostAllConversions(sortedList);
                }
            }

        } catch (Exception e) {
            // Any exception skips the remaining steps and is only logged. Unlike most handlers
            // here, handle returns null and never calls the base handle.
            e.printStackTrace();
            logger.logException(e);
        }
        return null;
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        return super.accepts(protocol);
    }

    /**
     * 发送标识会话已读请求
     *
     * @param key
     * @param data
     */
    @Override
    public void handleKeyed(String key, Conversation data) {
        //发送已读标识请求，时间戳是本地的时间戳
        Messages.MessageHasBeenReadReq.Builder requestBuilder = Messages.MessageHasBeenReadReq.newBuilder();
        // A resend uses the current NTP time, not the message-derived timestamp chosen in handle.
        requestBuilder.setTimestamp(NtpSyncManager.getNtpTime());
        requestBuilder.setReqId(0);
        requestBuilder.setIsOpen(open);
        requestBuilder.setTargetId(data.getRecentId());
        requestBuilder.setType(Messages.RecentContactType.valueOf(data.getRecentContactType().intValue()));
        //发送请求
        int reqId = sendRequest(MessageType3.REQ_MSGHASBEENREAD.getValue(), requestBuilder.build());
        // A result of -1 is treated as a failed send, and the timer entry then stays under the old
        // key.
        if (reqId != -1) {
            //发送成功，添加到重发队列
            TimerEntry timerEntry = TimeoutChecker.getInstance().remove(key);
            // The same entry is re-registered under the key that RequestIdUtil builds from the new
            // request id.
            TimeoutChecker.getInstance().register(RequestIdUtil.toKey(reqId), timerEntry);
        }
    }

}
