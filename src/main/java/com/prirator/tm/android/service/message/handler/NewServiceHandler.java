/*
 * Handles the notice that an agent has been assigned. It records the agent's user id and the
 * session id in the shared AppHolder.sessionInfo and reports the session id to the connection. It
 * then builds the greeting: the English or default-language prompt with [nickname] replaced by the
 * agent's name, plus a separate robot prompt when robot reception is enabled. The result is stored
 * as a system message through saveMessage, and the overridden pushNewMsg forwards message JSON to
 * the connection's newService callback.
 */
package com.prirator.tm.android.service.message.handler;

import android.util.Log;

import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.bizcallback.AppConfig;
import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.TextCodec;

/**
 * 新分配客服
 */
public class NewServiceHandler extends AbstractMessageHandler {

	@Override
	protected void pushNewMsg(String messageJson) throws Throwable {
		getConnection().newService(messageJson);
	}

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		super.handleRequest(tcpMessage);
		Logger2.info("----客服接入通知------", tcpMessage.toString());
		String prompt = "";
		// 提示
		OcsMessages.BNTY_NEW_SERVICE ntyExt = OcsMessages.BNTY_NEW_SERVICE.parseFrom(tcpMessage.getBody()); 
		// The request classes read these session fields later to fill the close-session, reentry,
		// robot-message and turn-to-manual requests.
		AppHolder.sessionInfo.setServerId(ntyExt.getFromUserId());
		AppHolder.sessionInfo.setSessionId(ntyExt.getSessionId());
		getConnection().sendSessionId(ntyExt.getSessionId());
		String robotPrompt = "";
		//是否国际化版本
		boolean international = AppConfig.isInternationalStart();
		//是否开启机器人接待
		boolean isRobot = false;
		if (international) {
			//获取国际版客服名称
			String serverNameEn = ntyExt.getServerNameEn();
			//获取国际化版提示语
			prompt = ntyExt.getPromptEn();
			if ( prompt.contains("[nickname]") ) {
				prompt = prompt.replace("[nickname]", serverNameEn);
				Log.e("Tip ------", prompt);
			}
			//是否开启机器人接待
			isRobot = ntyExt.getEnableRobot();
			//如果未开启机器人接待模式
			if (!isRobot) {
				// When robot reception is off, the robot prompt is just the personalised prompt,
				// so both text arguments to saveMessage carry the same words.
				robotPrompt = prompt;
			} else {
				//获取机器人提示语
				robotPrompt = ntyExt.getRobotPromptEn();
			}
		} else {
			//获取客服名称
			String serverName = ntyExt.getServerName();
			//获取提示语
			prompt = ntyExt.getPrompt();
			if( prompt.contains("[nickname]")){
				prompt = prompt.replace("[nickname]", serverName);
				Log.e("Tip ------", prompt);
			}
			//是否开启机器人接待
			isRobot = ntyExt.getEnableRobot();
			//如果未开启机器人接待模式
			if (!isRobot) {
				robotPrompt = prompt;
			} else {
				//获取机器人提示语
				robotPrompt = ntyExt.getRobotPrompt();
			}
		}
	
		// The normalized robot prompt becomes the message text, while the isRobot flag and the raw
		// personalised prompt are passed as separate arguments.
		saveMessage("", "",
				MessageType.SYS.name(), TextCodec.normalize(robotPrompt),"", false,
				true, isRobot, prompt,0,null,null);
	}

}
