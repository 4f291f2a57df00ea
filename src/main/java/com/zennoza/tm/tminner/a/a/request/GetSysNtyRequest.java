/*
 * Sends a request for system notices from a given timestamp, always tagged with the Android mobile
 * equipment type. It returns null without registering any timeout entry.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 请求获取系统通知
 */
public class GetSysNtyRequest extends ConversationProcessor<Long, Void> {
    private final AppLogger logger = new AppLogger(GetSysNtyRequest.class.getSimpleName());

    @Override
    public Void handle(Long timestamp) {
        try {
            Messages.GetSysNtyReq.Builder msgRequest = Messages.GetSysNtyReq.newBuilder();
            // A null timestamp fails auto-unboxing with NullPointerException; the catch logs it
            // and nothing is sent.
            msgRequest.setTimestamp(timestamp);
            msgRequest.setEquipment(Messages.Equipment.MOBILE_ANDROID);
            sendRequest(MessageType3.REQ_GETSYSNTY.getValue(), msgRequest.build());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }

        return null;
    }
}
