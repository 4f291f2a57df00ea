/*
 * Handles the server's reply to a reconnect request. SUCCESS resumes the session. KICKOUT reports
 * a kick-out with an empty prompt and closes the session. TIMEOUT builds a system message from the
 * English or default-language prompt, passes its JSON and the reply's messages string to
 * sessionClose, then closes the session. Any other result is ignored.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.session.AppHolder;
import app.net.message.TMMessage;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取重连结果
 */
public class ReconnectHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		OcsMessages.ReconnectRsp reconnectRsp = OcsMessages.ReconnectRsp.parseFrom(tcpMessage.getBody());
		if(reconnectRsp.getResult() == OcsMessages.ReconnectResult.SUCCESS){
			// 成功
			getSession().resume();
		}else if(reconnectRsp.getResult() == OcsMessages.ReconnectResult.KICKOUT){
			// 被踢
			getConnection().privateKickout("");
			getSession().close();
		}
		else if(reconnectRsp.getResult() == OcsMessages.ReconnectResult.TIMEOUT){
			// 超时
			if(AppConfig.isInternationalStart())
				closeWithMessage(reconnectRsp.getPromptEn(), reconnectRsp.getMessages());
			else
				closeWithMessage(reconnectRsp.getPrompt(), reconnectRsp.getMessages());
			getSession().close();
		}
	}
	
	/**
	 * 关闭具体消息
	 */
	private void closeWithMessage(String prompt, String messages){
		Message message = new Message();
		message.setClientId("");
		message.setMsgId("");
		message.setMsgType(MessageType.SYS.name());
		// A null or empty prompt falls back to a fixed farewell text in the language that matches
		// the start mode.
		if(StringUtils.isEmpty(prompt)){
			if(AppConfig.isInternationalStart()){
				message.setTxtMsg("Thanks for your visiting, welcome to visit again.");
			}else{
				message.setTxtMsg("本次会话结束");
			}
		}else{
			message.setTxtMsg(prompt);
		}
		message.setFileMsg("");
		message.setIsUserMsg(false);
		message.setSendSuccess(true);
		// The message is filled field by field just like the one in
		// ServiceLeaveHandler.notifyOutline; only the fallback text and the final callback differ.
		message.setTimestamp(0L);
		// Despite its name, msgId holds the whole message serialized to JSON.
		String msgId = AppHolder.getGson().toJson(message);
		// Any failure in the callback is swallowed, so the TIMEOUT branch still closes the session
		// afterwards.
		try {
			getConnection().sessionClose(msgId, messages);
		} catch (Throwable e) {
		}
	}

}
