/*
 * Reacts to a new-system-notice push without reading any content beyond its timestamp. That
 * timestamp is handed through CmdWorker to the handler registered for REQ_GETSYSNTY, which is the
 * request type GetSysNtyRequest sends with a timestamp. If parsing fails, the error is logged and
 * nothing is dispatched.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 新系统通知推送
 */
public class NewSysNtyHandler extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(NewSysNtyHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.NewSysNty ny = Messages.NewSysNty.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), ny);
            /**
             * 通过消息时间戳去获取对应的系统通知
             */
            CmdWorker.dispatchToHandler(MessageType3.REQ_GETSYSNTY.getHandler(), ny.getTimestamp());
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
