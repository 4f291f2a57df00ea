/*
 * Turns an incoming schedule tip into two notices. onProtocol converts the message into a
 * ScheduleTipMsg and stores it in MTDtManager. It then posts a 1021 notice, followed by a 1022
 * notice carrying a text MessageInfo built by toMessageInfo.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.schedule.ScheduleTipMsg;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 日程消息，只关注接收就好了
 */

public class ScheduleTipProcessor extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(ScheduleTipProcessor.class.getSimpleName());

    /**
     * 封装为聊天消息
     */
    public MessageInfo toMessageInfo(ScheduleTipMsg msg){
        // Only the type, sender, contact type, text, timestamp and resend flag are set. The sender
        // id is the creator with "1" appended, so creator "abc" becomes "abc1". The text is the
        // title behind a fixed prefix.
        long timestamp = msg.getTimestamp();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MTMessageType.TEXT);
        String creator=msg.getCreator();
        messageInfo.setFromUserId(creator+"1");
        messageInfo.setContactType(0);
        messageInfo.setMessage("[日程提醒]:" + msg.getTitle());
        messageInfo.setTimestamp(timestamp);
        messageInfo.setResend(false);

        return messageInfo;
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {

        try{
            Messages.ScheduleTipMessage rsp = Messages.ScheduleTipMessage.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), rsp);

            ScheduleTipMsg m=new ScheduleTipMsg();

            MessageConverter.convert(m, rsp);
            final MTDtManager instance=MTDtManager.getDefault();
            // The tip is stored before either notice is posted, so it is already in MTDtManager
            // when the 1021 notice goes out.
            instance.putScheduleTipInfos(m);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1021)));



            MessageInfo model=toMessageInfo(m);

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(model,1022,false)));

        } catch (Exception e) {
            // Failures are logged and not rethrown. A failure before the first post sends no
            // notice at all.
            e.printStackTrace();
            logger.logException(e);
        }

    }
}
