/*
 * Sends an enable-mic-key request built from the map's "userName" and "deviceInvalidConfirmed"
 * entries, but only while the TCP link is connected and reconnection has succeeded. It then
 * registers a timeout entry named "EnableMicKeyReq". When offline it posts notice 9132 instead,
 * and a reply makes onMessage post notice 9131. Exceptions are logged and swallowed, and the base
 * handle runs afterwards.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

/**
 * enablemickey req.
 */
public class EnableMicKeyRequest extends BaseHandler<Map<String, Object>, Void> {


    private final AppLogger logger = new AppLogger(EnableMicKeyRequest.class.getSimpleName());


    @Override
    public Void handle(Map<String, Object> value) {
        try {
            if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
                String userName = (String) value.get("userName");
                // The cast unboxes through Boolean, so a missing entry throws NullPointerException
                // and a non-Boolean entry throws ClassCastException; the catch below handles both.
                boolean deviceInvalidConfirmed = (boolean) value.get("deviceInvalidConfirmed");

                Messages.EnableMicKeyReq.Builder builder = Messages.EnableMicKeyReq.newBuilder();
                builder.setUserName(userName);
                builder.setDeviceInvalidConfirmed(deviceInvalidConfirmed);
                String cliSeqId = MessageType3.REQ_SEND_ENABLE_MICKEY.getValue();
                sendRequest(cliSeqId, builder.build());
                //构造定时任务
                TimerEntry<Map<String, Object>> timerEntry = new TimerEntry<>(cliSeqId, 30, 30, 1, value);
                TimeoutChecker.getInstance().register("EnableMicKeyReq", timerEntry);

            } else {
                // Nothing is sent and no timeout entry is registered on this path.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9132)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(value);
    }

    @Override
    public void onMessage(Map<String, Object> value) {
        // The notice is posted before the base onMessage runs.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9131)));
        super.onMessage(value);
    }
}
