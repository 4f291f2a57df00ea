/*
 * Sends a reentry request that carries the page being entered. It builds REQ_REENTRY from the
 * cometd id, session id and user id in AppHolder.sessionInfo plus the page argument, sends it,
 * records it as pending under REQ_REENTRY, and returns the base send's result.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.MsgIdUtil;

public class ReentryRequest extends BaseHandler<String, Void, Void>{
	@Override
	public Void send(String param) {
		Logger2.info("----机器人页面退出二次进入其他页面---------进入页面是：", param);
		byte[] bytes = OcsMessages.REQ_REENTRY.newBuilder()
				.setCometdId(AppHolder.sessionInfo.getCometdId())
				.setSessionId(AppHolder.sessionInfo.getSessionId())
				.setFromUserId(AppHolder.sessionInfo.getUserId())
				.setPage(param)
				.build()
				.toByteArray();
		// The pending key comes from the sequence id that sendRequest returns.
		addPending(MsgIdUtil.fromSeqId(AppHolder.getService().sendRequest(MessageType2.REQ_REENTRY, bytes)),ServiceCommand.REQ_REENTRY);
		return super.send(param);
	}

}
