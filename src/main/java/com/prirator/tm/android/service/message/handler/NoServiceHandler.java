/*
 * Handles the notice that no agent can be assigned. It decodes BNTY_NO_SERVICE and picks either
 * the English prompt, which has a built-in fallback when empty, or the default-language prompt.
 * The prompt is stored as a system message via saveMessage, and pushNewMsg forwards message JSON
 * to the connection's noService callback.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.TextCodec;

/**
 * 没坐席可分配
 */
public class NoServiceHandler extends AbstractMessageHandler {

	@Override
	protected void pushNewMsg(String messageJson) throws Throwable {
		getConnection().noService(messageJson);
	}

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		Logger2.info("----没有客服服务通知------", tcpMessage.toString());
		OcsMessages.BNTY_NO_SERVICE ntyExt = OcsMessages.BNTY_NO_SERVICE.parseFrom(tcpMessage.getBody());
		//是否国际化版本
		boolean international = AppConfig.isInternationalStart();
		String prompt = "";
		if (international) {
			prompt = ntyExt.getPromptEn();
			// Only the English prompt has a fallback; an empty default-language prompt is stored
			// as empty text.
			if("".equals(prompt)){
				//国际版本默认提示
				prompt = "Hello,it is non manual response time,you can give it to customer service [link],we will contact you actively later,thank you!";
			}
		} else {
			prompt = ntyExt.getPrompt();
		}
		
		saveMessage("", "",
				MessageType.SYS.name(), TextCodec.normalize(prompt),"", false,
				true, false,0,null,null);
		// Unlike most handlers here, this one runs the base handling last, after the message has
		// been saved.
		super.handleRequest(tcpMessage);
	}
	
}
