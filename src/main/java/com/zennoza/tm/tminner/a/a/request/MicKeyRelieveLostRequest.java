/*
 * Sends a request that unbinds a lost mic key using the given token, and registers a timeout entry
 * for it under the name MicKeyRelieveLostReq. It posts a bus notice with code 9131 when a response
 * reaches onMessage, and one with code 9132 when offline.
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

/**
 * MicKey丢失解绑请求
 * <p/>
 */
public class MicKeyRelieveLostRequest extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(MicKeyRelieveLostRequest.class.getSimpleName());


    @Override
    public void onMessage(String data) {
        // The notice goes out before the superclass handles the response.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9131)));
        super.onMessage(data);
    }

    @Override
    public Void handle(String authorization) {
        try {

            // When offline there is no send and no timer, only the 9132 notice.
            if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
                Messages.MicKeyRelieveLostReq.Builder builder = Messages.MicKeyRelieveLostReq.newBuilder();
                builder.setMicKeyToken(authorization);

                String key = MessageType3.REQ_SEND_RELIEVE_LOST.getValue();
                sendRequest(key, builder.build());

                // The timer carries the request key and the token as its payload.
                TimerEntry<String> timerEntry = new TimerEntry<>(key, 30, 30, 1, authorization);
                TimeoutChecker.getInstance().register("MicKeyRelieveLostReq", timerEntry);

            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9132)));

            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        // Runs after a successful send, after the offline notice, or after a logged exception.
        return super.handle(authorization);

    }
}
