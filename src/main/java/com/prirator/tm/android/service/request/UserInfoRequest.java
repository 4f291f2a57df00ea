/*
 * Starts the connection for a token. When the token differs from the stored one, or sessionInfo
 * reports its session as null, it connects, stores the token, sends GetUserInfoReq and records the
 * pending entry with a 30 second timeout. Otherwise nothing is sent, and in both cases the base
 * send runs.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.MsgIdUtil;

/**
 * 程序初始发送的将要获取用户信息的请求
 */
public class UserInfoRequest extends BaseHandler<String, Void, Void> {
	
	@Override
	public Void send(String token) {
		if(!AppHolder.sessionInfo.getToken().equals(token)||AppHolder.sessionInfo.sessionIsNull()){
			// 先断开, then connect again: a closed session (logout, the agent's close) turned reconnecting off
			AppHolder.getService().connect();
			// The token is stored only after connect returns, and before the request carrying it
			// is built.
			AppHolder.sessionInfo.setToken(token);
			// 发送buildUserInfo
			byte[] bytes = OcsMessages.GetUserInfoReq.newBuilder()
					.setToken(token)
					.build()
					.toByteArray();
			// 30 * 1000L is 30,000 ms, and the long literal keeps the product a long.
			addPendingWithTimeout(MsgIdUtil.fromSeqId(AppHolder.getService().sendRequest(MessageType2.REQ_GET_USERINFO, bytes)),ServiceCommand.REQ_GET_USERINFO,30 * 1000L);
		}
		return super.send(token);
	}

}
