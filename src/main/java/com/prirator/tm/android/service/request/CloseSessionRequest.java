/*
 * Sends a visitor close-session request. It builds REQ_CLOSE_SESSION from the cometd id, session
 * id and user id in AppHolder.sessionInfo, using the given reason as its type. It sends the
 * request and records it as pending under REQ_CLOSE_SESSION, then calls the base send.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.MsgIdUtil;

public class CloseSessionRequest extends BaseHandler<String, Void, Void> {
	@Override
	public Void send(String param) {
		Logger2.info("----访客结束会话---------原因是：", param);
		byte[] bytes = OcsMessages.REQ_CLOSE_SESSION.newBuilder()
				.setCometdId(AppHolder.sessionInfo.getCometdId())
				.setSessionId(AppHolder.sessionInfo.getSessionId())
				.setType(param)
				.setFromUserId(AppHolder.sessionInfo.getUserId())
				.build()
				.toByteArray();
		// sendRequest yields the sequence id, and MsgIdUtil.fromSeqId turns it into the key that
		// the pending entry is stored under.
		addPending(MsgIdUtil.fromSeqId(AppHolder.getService()
				.sendRequest(MessageType2.REQ_CLOSE_SESSION, bytes)),ServiceCommand.REQ_CLOSE_SESSION);
		return super.send(param);
	}

}
