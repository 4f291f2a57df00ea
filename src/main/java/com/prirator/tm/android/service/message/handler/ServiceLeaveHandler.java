/*
 * Handles the notice that the agent has left. It sets the shared serviceLeft flag and starts an
 * OutlineTask on a new thread; that task's timer polls the flag, and ServiceResumeHandler clears
 * it. If the flag is still set when the polling limit is reached, notifyOutline builds a system
 * message from the prompt, or from a fixed text when the prompt is empty, and sends its JSON to
 * serverOutline.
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

public class ServiceLeaveHandler extends BaseHandler {

	/**
	 * The flag is volatile because the message-handling path writes it and the Timer thread reads
	 * it.
	 */
	public static volatile boolean serviceLeft = false;

	void notifyOutline(String prompt) {
		Message message = new Message();
		message.setClientId("");
		message.setMsgId("");
		message.setMsgType(MessageType.SYS.name());
		if(StringUtils.isEmpty(prompt)){
			if(AppConfig.isInternationalStart()){
				//国际版本默认提示
				message.setTxtMsg("Sorry, due to network reasons, service is unavailable for the moment, you can [serviceoffLmLink].");
			}else{
				message.setTxtMsg("很抱歉，由于网络原因，客服暂时无法与您会话，请给客服[serviceoffLmLink]。");
			}
		}else{
			message.setTxtMsg(prompt);
		}
		message.setFileMsg("");
		message.setIsUserMsg(false);
		message.setSendSuccess(true);
		message.setTimestamp(0L);
		String msgId = AppHolder.getGson().toJson(message);
		try {
			// Errors from the callback are discarded, and nothing retries the notice.
			getConnection().serverOutline(msgId);
		} catch (Throwable e) {
		}
	}

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		OcsMessages.BNTY_SERVICE_LEAVE ntyExt  = OcsMessages.BNTY_SERVICE_LEAVE.parseFrom(tcpMessage.getBody());
		String prompt = "";
		//是否国际化版本
		boolean international = AppConfig.isInternationalStart();
		if (international) {
			prompt = ntyExt.getPromptEn();
		} else {
			prompt = ntyExt.getPrompt();
		}
		// The flag is set before the thread starts, so the timer's first tick at 0 ms already sees
		// true.
		serviceLeft = true;
		new Thread(new OutlineTask(this, prompt)).start();
	}
}
