/*
 * Removes a sent message from the pending store once its receipt arrives. The receipt body is
 * parsed as a ReceiptNty, and the pending Envelope is found by the message id built from the
 * header's client sequence id. The handler for the receipt's command then decides whether the
 * removal happens.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.envelope.Envelope;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;
import app.net.message.TMMessage;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.PendingEnvelopes;
import app.bizcallback.util.TextCodec;

import org.apache.commons.lang3.StringUtils;

/**
 *
 *         <pre>
 * 收据消息的处理器,在对应消息送达后,将PendingEnvelope中消息删除掉
 *         </pre>
 */
public class ReceiptHandler extends BaseHandler {

    @Override
    public void handleRequest(TMMessage message) throws Throwable {

        OcsMessages.ReceiptNty rsp = OcsMessages.ReceiptNty.parseFrom(message.getBody());

        // 获取消息体的msgId
        String cliMsgId = TextCodec.decode(MsgIdUtil.toMsgId(message.getHead().getCliSeqId()));
        // The same cliMsgId is used for both the lookup and the removal below, so both must come
        // from the same header sequence id.
        Envelope envelop = (Envelope) PendingEnvelopes.get(cliMsgId);

        String cmd = rsp.getCmd();
        // An empty command skips the check, so the envelope stays pending.
        if (!StringUtils.isEmpty(cmd)) {
            MessageType2 type = MessageType2.fromValue(cmd);
            // 删除
            if (type.getHandler().canHandle(message, envelop)) {
                // Removal happens only when the command's handler accepts both the receipt and the
                // envelope.
                PendingEnvelopes.remove(cliMsgId);
            }
        }

    }
}
