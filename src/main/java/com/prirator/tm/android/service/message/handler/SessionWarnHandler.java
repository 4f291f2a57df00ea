/*
 * Handles a session warning by passing the prompt straight to the connection's sessionWarn: the
 * English one in international mode, otherwise the default one. Unlike KickoutHandler, it does not
 * run the prompt through TextCodec.normalize.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.net.message.TMMessage;

public class SessionWarnHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		OcsMessages.BNTY_SESSION_WARN promptWarn = OcsMessages.BNTY_SESSION_WARN.parseFrom(tcpMessage.getBody());
		if (AppConfig.isInternationalStart()) {
			getConnection().sessionWarn(promptWarn.getPromptEn());
		}else{
			getConnection().sessionWarn(promptWarn.getPrompt());
		}
	}
	
}
