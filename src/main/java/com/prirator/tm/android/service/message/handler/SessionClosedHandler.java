/*
 * Handles the server's session-closed notice. It stores the notice's prompt as a system message
 * via saveMessage and then closes the session. pushNewMsg hands message JSON to sessionClose with
 * an empty messages string.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.net.message.TMMessage;
import app.bizcallback.util.TextCodec;

/**
 * 处理会话关闭返回通知
 *
 */
public class SessionClosedHandler extends AbstractMessageHandler {

	@Override
	protected void pushNewMsg(String messageJson) throws Throwable {
		getConnection().sessionClose(messageJson,"");
	}

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		OcsMessages.BNTY_SESSION_CLOSED ntyExt  = OcsMessages.BNTY_SESSION_CLOSED.parseFrom(tcpMessage.getBody());
		// Only getPrompt is read here; unlike the other handlers, there is no English branch.
		saveMessage("", "",
				MessageType.SYS.name(), TextCodec.normalize(ntyExt.getPrompt()),"", false,
				true, false,0,null,null);
		getSession().close();
	}
}
