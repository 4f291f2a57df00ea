/*
 * Handles a notification that the conversation has moved to another agent. The new comet id and
 * session id are stored in the shared AppHolder.sessionInfo, and the session id is sent on the
 * connection. A system message naming the new agent is then saved. Its language, English or
 * Chinese, follows AppConfig.isInternationalStart(). Pushes go to the connection's session-change
 * callback.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;
import app.bizcallback.AppConfig;
import app.net.message.TMMessage;
import app.session.AppHolder;
import app.bizcallback.util.TextCodec;

public class SessionForwardHandler extends AbstractMessageHandler {

    @Override
    public void handleRequest(TMMessage message) throws Throwable {

        OcsMessages.BNTY_SESSION_FORWARD_SUC rsp = OcsMessages.BNTY_SESSION_FORWARD_SUC.parseFrom(message.getBody());
        // 保存新cometId
        AppHolder.sessionInfo.setCometdId(rsp.getCometdId());
        // 保存新sessionId
        AppHolder.sessionInfo.setSessionId(rsp.getSessionId());
        // The new id is stored locally before it is sent, so later reads of sessionInfo already
        // see it.
        getConnection().sendSessionId(rsp.getSessionId());

        // 保存新的消息
        String txt = AppConfig.isInternationalStart()? "This conversation has been transferred to customer Service "
            + TextCodec.decode(rsp.getServerNameEn()) + "."
                 : "本次对话已转给" + TextCodec.decode(rsp.getServerName())
            + "客服负责";
        // A system message has no client or server id, so its time is 0 and both relation fields
        // are null.
        saveMessage("", "", MessageType.SYS.name(), txt, "", false, true, false, 0, null,
            null);
    }

    @Override
    protected void pushNewMsg(String messageJson) throws Throwable {
        // Routes the saved message to sessionChangeSuccess instead of the generic push.
        getConnection().sessionChangeSuccess(messageJson);
    }

}
