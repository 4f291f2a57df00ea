/*
 * Handles a session timeout. It saves the server's prompt, English or Chinese per AppConfig, as a
 * decoded system message, then closes the session.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;
import app.bizcallback.AppConfig;
import app.net.message.TMMessage;
import app.bizcallback.util.TextCodec;

public class SessionTimeoutHandler extends AbstractMessageHandler {

    @Override
    public void handleRequest(TMMessage message) throws Throwable {

        OcsMessages.BNTY_SESSION_TIMEOUT rsp = OcsMessages.BNTY_SESSION_TIMEOUT.parseFrom(message.getBody());
        // English is used only when the app was started in international mode.
        String prompt = AppConfig.isInternationalStart() ? rsp.getPromptEn() : rsp.getPrompt();
        saveMessage("", "", MessageType.SYS.name(), TextCodec.decode(prompt), "",
            false, true, false, 0, null, null);
        // The session is closed only after the prompt is saved, so the user still gets the timeout
        // text.
        getSession().close();
    }

    @Override
    protected void pushNewMsg(String messageJson) throws Throwable {
        // Saved messages go to the connection's sessionTimeout callback.
        getConnection().sessionTimeout(messageJson);
    }

}
