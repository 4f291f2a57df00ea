/*
 * Sends a mic-key QR-code request carrying the given identity code when the TCP link is connected
 * and reconnection has succeeded. It then registers a timeout entry named "MicKeyQrCodeReq" with
 * the code as its payload. When offline it posts notice 9132, and a reply makes onMessage post
 * notice 9131. Exceptions are logged and swallowed, and the base handle runs afterwards.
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
 * mickey qrcode req.
 */
public class MicKeyQrCodeRequest extends BaseHandler<String, Void> {

    private final AppLogger logger = new AppLogger(MicKeyQrCodeRequest.class.getSimpleName());

    @Override
    public void onMessage(String value) {
        // The base onMessage runs before the notice is posted, the reverse of the order in
        // EnableMicKeyRequest.
        super.onMessage(value);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9131)));
    }

    @Override
    public Void handle(String value) {
        try {
            if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
                Messages.MicKeyQrCodeReq.Builder builder = Messages.MicKeyQrCodeReq.newBuilder();

                // Protobuf setters reject null, so a null code throws here and lands in the catch
                // below without anything being sent.
                builder.setIdentityCode(value);
                String cliSeqId = MessageType3.REQ_SEND_MICKEY_QRCODE.getValue();
                sendRequest(cliSeqId, builder.build());
                //构造定时任务
                TimerEntry<String> timerEntry = new TimerEntry<>(cliSeqId, 30, 30, 1, value);
                TimeoutChecker.getInstance().register("MicKeyQrCodeReq", timerEntry);

            } else {
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(9132)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(value);
    }

}
