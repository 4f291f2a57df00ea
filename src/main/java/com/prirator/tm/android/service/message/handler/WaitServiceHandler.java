/*
 * Shows the user's place in the service queue. It picks the English or Chinese prompt, fills in
 * the queue count and saves the result as a system message. Pushes go to the connection's
 * waitService callback.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;
import app.bizcallback.AppConfig;
import app.net.message.TMMessage;

public class WaitServiceHandler extends AbstractMessageHandler {

    @Override
    public void handleRequest(TMMessage message) throws Throwable {

        OcsMessages.BNTY_WAIT_SERVICE rsp = OcsMessages.BNTY_WAIT_SERVICE.parseFrom(message.getBody());

        // Turns the count into text, for example 3 becomes "3".
        String prompt = "" + rsp.getCount();
        String content = AppConfig.isInternationalStart() ? rsp.getPromptEn() : rsp.getPrompt();

        // 替换文字
        if (content.contains("[queueNum]")) {
            // The brackets are escaped because replaceAll takes a regex, and every occurrence is
            // replaced. For example, "You are number [queueNum]" with count 3 becomes "You are
            // number 3".
            content = content.replaceAll("\\[queueNum\\]", prompt);
        }

        // 保存新的消息
        saveMessage("", "", MessageType.SYS.name(), content, "", false, true, false, 0,
            null, null);
    }

    @Override
    protected void pushNewMsg(String messageJson) throws Throwable {
        // Sends the saved queue message to the connection's waitService callback instead of the
        // generic push.
        getConnection().waitService(messageJson);
    }
}
