/*
 * Handles the server's evaluation request. After the base handling, it decodes REQ_EVAL and passes
 * the normalized prompt to the connection's reqEval: the English one in international mode,
 * otherwise the default-language one.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.net.message.TMMessage;
import app.bizcallback.util.TextCodec;

public class EvalHandler extends BaseHandler {
	
	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		super.handleRequest(tcpMessage);
		OcsMessages.REQ_EVAL req = OcsMessages.REQ_EVAL.parseFrom(tcpMessage.getBody());
		boolean international = AppConfig.isInternationalStart();
		if (international) {
			getConnection().reqEval(TextCodec.normalize(req.getPromptEn()));
		} else {
			getConnection().reqEval(TextCodec.normalize(req.getPrompt()));
		}
	}

}
