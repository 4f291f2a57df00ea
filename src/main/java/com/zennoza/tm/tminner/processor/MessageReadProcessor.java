package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * Only parses and logs the read response. The parent's onProtocol is not called, and errors are
 * logged rather than thrown.
 */
public class MessageReadProcessor extends ConversationProcessor {

    private final AppLogger logger = new AppLogger(MessageReadProcessor.class .getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        try {
            Messages.MessageHasBeenReadRsp messageHasBeenReadRsp = Messages.MessageHasBeenReadRsp.parseFrom(protocol.getBody());
            logHead(protocol.getHead(), messageHasBeenReadRsp);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logThrowable(e);
        }
    }
}
