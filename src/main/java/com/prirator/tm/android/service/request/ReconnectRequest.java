/*
 * Sends a reconnect request once a user id is known. It builds ReconnectReq from the user id,
 * normalized cometd id, session id and last message time in AppHolder.sessionInfo, tagged as
 * Android equipment. It sends the request and records it as pending under RECONNECT.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.TextCodec;

import org.apache.commons.lang3.StringUtils;

public class ReconnectRequest extends BaseHandler<Void, Void,Void> {
	@Override
	public Void send(Void param) {
		String userId = AppHolder.sessionInfo.getUserId();
		String cometdId = AppHolder.sessionInfo.getCometdId();
		// With an empty or null user id nothing is sent. Either way, send returns null and does
		// not call the base send.
		if(!StringUtils.isEmpty(userId)){
			byte [] bytes = OcsMessages.ReconnectReq.newBuilder()
					.setUserId(userId)
					.setEquipment(OcsMessages.Equipment.ANDROID)
					.setCometdId(TextCodec.normalize(cometdId))
					.setSessionId(AppHolder.sessionInfo.getSessionId())
					.setTimestamp(AppHolder.sessionInfo.getLastMsgTime())
					.build().toByteArray();
			addPending(MsgIdUtil.fromSeqId(AppHolder.getService().sendRequest(MessageType2.REQ_RECONNECT, bytes)),ServiceCommand.RECONNECT);
		}
		return null;
	}

}
