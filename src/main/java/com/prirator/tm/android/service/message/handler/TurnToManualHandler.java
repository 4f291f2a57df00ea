/*
 * Handles the notice that the chat has switched to a human agent. It decodes
 * BNTY_TURN_TO_MANUAL_SERVICE and passes the protobuf's toString text to the connection's
 * turnToManual.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;
import com.google.protobuf.Message;

public class TurnToManualHandler extends BaseHandler{

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		Logger2.info("BNTYTurnToManualService", "接入状态已变为人工");
		// The variable is typed as the generic protobuf Message, which is all that toString needs.
		Message ptMessage = OcsMessages.BNTY_TURN_TO_MANUAL_SERVICE.parseFrom(tcpMessage.getBody());
		getConnection().turnToManual(ptMessage.toString());
	}

}
