/*
 * Handles the agent-resumed notice by clearing ServiceLeaveHandler.serviceLeft. This makes a
 * running ReconnectTimeoutTask cancel its timer on its next tick.
 */
package com.prirator.tm.android.service.message.handler;

import com.prirator.tm.android.service.handler.BaseHandler;

import app.net.message.TMMessage;

public class ServiceResumeHandler extends BaseHandler {

	@Override
	public void handleRequest(TMMessage tcpMessage) throws Throwable {
		ServiceLeaveHandler.serviceLeft = false;
	}

}
