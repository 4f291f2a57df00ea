/*
 * Handles a kick-out notice. It decodes BNTY_KICKOUT and picks the English prompt or the
 * default-language one, depending on whether the app started in international mode. The normalized
 * prompt goes to the connection's privateKickout, and then the session is closed.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.net.message.TMMessage;
import app.bizcallback.util.TextCodec;

public class KickoutHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		super.handleRequest(tcpMessage);
		OcsMessages.BNTY_KICKOUT ntyExt  = OcsMessages.BNTY_KICKOUT.parseFrom(tcpMessage.getBody());
		String prompt = "";
		if (AppConfig.isInternationalStart()) {
			prompt = ntyExt.getPromptEn();
		} else {
			prompt = ntyExt.getPrompt();
		}
		getConnection().privateKickout(TextCodec.normalize(prompt));
		// This runs only if privateKickout returned without throwing, so the prompt is handed on
		// before the session closes.
		getSession().close();
	}

}
