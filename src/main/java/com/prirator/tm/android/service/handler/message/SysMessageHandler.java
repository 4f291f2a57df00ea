/*
 * Incoming system messages reach only the base handleRequest, which does nothing.
 */
package com.prirator.tm.android.service.handler.message;

import app.net.message.TMMessage;

/**
 * 系统消息处理
 * 
 */
public class SysMessageHandler extends AbstractMessageHandler {
	@Override
	public void handleRequest(TMMessage msg) throws Throwable {
		super.handleRequest(msg);
	}
}
