/*
 * Sends messages addressed to an official account (contact type 3) and keeps local storage and the
 * UI in step with each send's state. When online, handle converts the message, refreshes the
 * conversation and last-message records, and sends it with a timeout entry carrying the message.
 * When offline, or if sending throws, the message is saved with send status 0 and notice 803 is
 * posted. accepts matches a server receipt to its timeout entry, marks the message sent and
 * persists it, while onMessage persists it with status "0". Messages of other contact types are
 * neither sent nor stored.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.FileUploader;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountMsg;

public class OfficialAccountMessageSender extends FileUploader<MessageInfo, java.lang.Void> {


    private final AppLogger logger = new AppLogger(this.getClass().getSimpleName());

    /**
     * The send status is reset to 0 for every message, but only contact type 3 is stored and
     * announced. An unset contact type throws NullPointerException at the equals check.
     */
    private void saveOfflineMessage(MessageInfo value) {
        Integer contactType = value.getContactType();
        value.setSendStatus(0);
        if (contactType.equals(3)) {
            //公众号
            OfficialAccountMsg accountMsg = buildAccountMsg(value);
            handleConversation(value, false);
            MTDtManager.getDefault().setLastMsg(value.getOfficialAccountId(), value,
                    3);

            getOfficialAccountMsgService().addOrUpdate(accountMsg);

            // The model is stored in MTCoreData first, and the post reads it back from there.
            MTCoreData.getDefault().setMessageModel(new MessageModel(803, value));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));

        }
    }


    /**
     * Converts the message into the storage entity for the current user. As side effects it
     * refreshes the conversation (argument false) and the account's last-message record with type
     * 3, so every caller in this class triggers those updates.
     */
    public OfficialAccountMsg buildAccountMsg(MessageInfo value) {
        OfficialAccountMsg msg = MessageConverter.toOfficialAccountMsg(getSelfUserId(), value);
        handleConversation(value, false);
        MTDtManager.getDefault().setLastMsg(value.getOfficialAccountId(),
                value, 3);
        return msg;
    }

    @Override
    public java.lang.Void handle(MessageInfo value) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {  //联网

            Integer contactType = value.getContactType();
            if (contactType.equals(3)) {
                //公众号
                OfficialAccountMsg officialAccountMsg = buildAccountMsg(value);
                sendOfficialAccountMessage(value, officialAccountMsg, false);
            }


        } else {
            saveOfflineMessage(value);

        }

        // Returns null directly, so the base handle is never invoked.
        return null;
    }

    @Override
    public void onMessage(MessageInfo value) {

        // A null message skips the base onMessage as well.
        if (value == null) {
            return;
        }
        value.setSendStatus(0);
        if (value.getContactType().equals(3)) {
            OfficialAccountMsg accountMsg = buildAccountMsg(value);
            // The stored entity gets the String "0", while the MessageInfo gets the int 0; accepts
            // stores "1".
            accountMsg.setStatus("0");
            getOfficialAccountMsgService().addOrUpdate(accountMsg);
            MTDtManager.getDefault().updateLastMsg(value.getOfficialAccountId(), value, 3);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(value.getOfficialAccountId(), 1066)));

            MTCoreData.getDefault().setMessageModel(new MessageModel(803, value));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));


        }
        super.onMessage(value);
    }

    /**
     * Returns sendRequest's result, or -1 if building or sending throws, in which case the message
     * is saved offline instead. When isrestHistory is true the request goes out without a timeout
     * entry; handle passes false.
     */
    private int sendOfficialAccountMessage(MessageInfo messageInfo,
                                           OfficialAccountMsg msg,
                                           boolean isrestHistory) {

        try {

            long lastTimeStamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), messageInfo.getOfficialAccountId(), messageInfo.getContactType());

            long secondLastTimeStamp;
            long currentTime = System.currentTimeMillis();
            // If the device clock is within 30 minutes (1,800,000 ms) of NTP time, the comparison
            // point is one millisecond before this message. For example, a message at 5,000 gives
            // 4,999. Otherwise the second-newest stored message time is used.
            if (Math.abs(currentTime - NtpSyncManager.getNtpTime()) < 30 * 60 * 1000) {
                secondLastTimeStamp = msg.getTimestamp() - 1;
            } else {
                secondLastTimeStamp = MTDtManager.getDefault().getSecondMessageTime(messageInfo.getOfficialAccountId(), messageInfo.getContactType());
            }

            // For example, a last-sync timestamp of 4,000 against 4,999 marks the conversation
            // open before the message is built and sent.
            if ((secondLastTimeStamp) > lastTimeStamp) {
                MTSDKCore.getDefault().conversationOpenOrClosed(messageInfo.getContactType(), messageInfo.getOfficialAccountId(), true);
            }


            Messages.OfficialAccountMessage.Builder builder = Messages.OfficialAccountMessage.newBuilder();
            builder.setFromType(Messages.OfficialMsgFromType.MSG_FROM_CLI_MSG);
            builder.setFromUserId(msg.getFromUserId());
            builder.setMeta(msg.getMeta());
            builder.setMsg(msg.getMsg());
            builder.setOfficialAccountId(msg.getOfficialAccountId());
            builder.setSendId(msg.getSendId());
            builder.setShowType(Messages.OfficialMsgShowType.OFFICIAL_MSG_SHOW_MSG);
            builder.setSvrMsgId(msg.getSvrMsgId());
            builder.setTimestamp(msg.getTimestamp());
            builder.setTitle(msg.getTitle());

            // The type value is also the timer entry's id, and the entry's param is the
            // MessageInfo that accepts later reads back.
            String cliSeqDataMsgId = MessageType3.OFFICIAL_ACCOUNT_MESSAGE.getValue();
            return isrestHistory ? sendRequest(cliSeqDataMsgId, builder.build()) :
                    sendRequest(cliSeqDataMsgId, builder.build(), new TimerEntry(cliSeqDataMsgId, 30, 30, 1, messageInfo));
        } catch (Exception e) {
            //存入缓存

            saveOfflineMessage(messageInfo);

            e.printStackTrace();
            logger.logException(e);
        }
        return -1;
    }


    @Override
    public boolean accepts(TMProtocol msg) {
        logger.debugMessage("onReceipt  getCliSeqId:" + RequestIdUtil.toKey(msg.getHead().getCliSeqId()));
        // 根据CliSeqId获取信息的body内容
        TimerEntry timerEntry = TimeoutChecker.getInstance().find(RequestIdUtil.toKey(msg.getHead().getCliSeqId()));
        if (timerEntry == null) {
            logger.debugMessage("content == null");
        }
        MessageInfo messageInfo1 = timerEntry == null ? null : (MessageInfo) timerEntry.param;
        if (messageInfo1 == null) {
            logger.debugMessage("message1 == null");
        }

        if (messageInfo1 != null) {
            // The message is marked sent (1) and notice 803 is posted for any contact type; only
            // type 3 is also persisted below.
            messageInfo1.setSendStatus(1);
            MTCoreData.getDefault().setMessageModel(new MessageModel(803, messageInfo1));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));

            if (messageInfo1.getContactType().equals(3)) {
                //重新保存到文件
                OfficialAccountMsg officialAccountMsg = buildAccountMsg(messageInfo1);
                officialAccountMsg.setStatus("1");
                getOfficialAccountMsgService().addOrUpdate(officialAccountMsg);
                logger.debugMessage("Official_time:" + officialAccountMsg.getTimestamp() + ";Official_msg：" + officialAccountMsg.getMsg());
                // The account's last-sync timestamp under 10102 is advanced to this message's
                // time, except while MTDtManager reports a login in progress.
                if (!MTDtManager.getDefault().isInLogining()) {
                    getLastTimestampService().addOrUpdate(getSelfUserId(), messageInfo1.getOfficialAccountId(), 10102L, messageInfo1.getTimestamp());
                }
                //更新消息
                //发送广播更新消息列表页面
                MTDtManager.getDefault().updateLastMsg(messageInfo1.getOfficialAccountId(), messageInfo1, 3);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(messageInfo1.getOfficialAccountId(), 1066)));
            }
        }
        // The result comes from the base accepts whether or not an entry was found.
        return super.accepts(msg);
    }
}
