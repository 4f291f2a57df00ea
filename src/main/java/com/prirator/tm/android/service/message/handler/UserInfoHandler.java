/*
 * Handles the user-info reply. It stores the user id and cometd id in AppHolder.sessionInfo,
 * reports the user id to the connection and sets it as fromUserId on the shared ReqGetServiceData.
 * Unless AppHolder.urlIndex is 1, it then starts a get-service request through the REQ_GET_SERVICE
 * handler, using that same data.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.android.service.pojo.bean.ReqGetServiceData;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;

public class UserInfoHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		super.handleRequest(tcpMessage);
		OcsMessages.GetUserInfoRsp userInfo = OcsMessages.GetUserInfoRsp.parseFrom(tcpMessage.getBody());
		AppHolder.sessionInfo.setUserId(userInfo.getUserId());
		AppHolder.sessionInfo.setCometdId(userInfo.getCometdId());
		// 回传
		getConnection().getUserId(userInfo.getUserId());
		// This must come before the process call below, which sends this singleton;
		// GetServiceRequest copies fromUserId into the outgoing request.
		ReqGetServiceData.getInstance().setFromUserId(userInfo.getUserId());
		if (1 == AppHolder.urlIndex) {
			Logger2.info("xyz", "已经连上了，不做处理");
			return;
		}
		// 发起服务获取请求
		Logger2.info("xyz", "连接处理");
		MessageType2.REQ_GET_SERVICE.getHandler().process(ReqGetServiceData.getInstance());
	}

}
