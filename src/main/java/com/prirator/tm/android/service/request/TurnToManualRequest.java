/*
 * Asks to switch from the robot to a human agent. It maps the int argument to a RobotToManualType
 * and builds REQ_TURN_TO_MANUAL_SERVICE with the cometd id, session id and user id from
 * AppHolder.sessionInfo. It sends the request and records it as pending under
 * REQ_TURN_TO_MANUAL_SERVICE.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.MsgIdUtil;

public class TurnToManualRequest extends BaseHandler<Integer, Void, Void> {

	@Override
	public Void send(Integer param) {
		OcsMessages.RobotToManualType type = null;

		// A value of 1 maps to CUSTOM_TURN_TO_MANUAL and 3 maps to AUTO_TURN_TO_MANUAL; any other
		// value leaves type null.
		if (param == 1) {
			type = OcsMessages.RobotToManualType.CUSTOM_TURN_TO_MANUAL;
		} else if (param == 3) {
			type = OcsMessages.RobotToManualType.AUTO_TURN_TO_MANUAL;
		}
		byte[] bytes = OcsMessages.REQ_TURN_TO_MANUAL_SERVICE.newBuilder().setCometdId(
				AppHolder.sessionInfo.getCometdId()).setSessionId(
				AppHolder.sessionInfo.getSessionId()).setFromUserId(
				AppHolder.sessionInfo.getUserId())
				.setRobotToManualType(type).build().toByteArray();
		addPending(MsgIdUtil.fromSeqId(AppHolder.getService().sendRequest(
				MessageType2.REQ_TURN_TO_MANUAL_SERVICE, bytes)),ServiceCommand.REQ_TURN_TO_MANUAL_SERVICE);
		return super.send(param);
	}
}
