/*
 * Sends a request for an SMS verification code to the given mobile number.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * @Description: 发送短信验证码请求
 */
public class VerificationCodeRequest extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(VerificationCodeRequest.class.getSimpleName());


    @Override
    public Void handle(String data) {
        // A null number or a send failure is logged and swallowed, and the superclass call still
        // runs.
        try {

            Messages.VerificationCodeReq.Builder builder = Messages.VerificationCodeReq.newBuilder();
            builder.setMobilePhone(data);
            sendRequest(MessageType3.REQ_SEND_SHORT_MSG.getValue(), builder.build());

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(data);

    }
}
