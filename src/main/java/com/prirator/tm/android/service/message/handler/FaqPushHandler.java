/*
 * Handles a server push of FAQ settings. After the base handling it decodes the body as a
 * BNTY_FAQ_PUSH_SETTING protobuf and passes its setting to the connection's faPushSetting
 * callback.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;

public class FaqPushHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		super.handleRequest(tcpMessage);
		Logger2.debug("获取到常见问题", "---------");
		// parseFrom throws on a malformed body, and the exception leaves handleRequest because the
		// method is declared to throw Throwable.
		OcsMessages.BNTY_FAQ_PUSH_SETTING ntyExt = OcsMessages.BNTY_FAQ_PUSH_SETTING.parseFrom(tcpMessage.getBody());
		getConnection().faPushSetting(ntyExt.getSetting());
	}

}
