/*
 * Reads a secure key and a token from a string map and sends them in a protobuf request that
 * enables the mic key token.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class EnableMicKeyTokenRequest extends BaseHandler<Map<String, String>, Void> {
    private final AppLogger logger = new AppLogger(EnableMicKeyTokenRequest.class.getSimpleName());

    @Override
    public Void handle(Map<String, String> body) {
        try {

            // The map's "actToken" value becomes the mic key token field; a missing key yields
            // null, which the protobuf setter rejects, so control passes to the catch below.
            String secureKey = body.get("secureKey");
            String actToken = body.get("actToken");

            Messages.EnableMicKeyTokenReq.Builder builder = Messages.EnableMicKeyTokenReq.newBuilder();
            builder.setSecureKey(secureKey);
            builder.setMicKeyToken(actToken);
            sendRequest(MessageType3.REQ_SEND_ENABLE_MICKEY_TOKEN.getValue(), builder.build());

        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        // Runs both after a successful send and after a logged failure.
        return super.handle(body);

    }
}
