/*
 * Sends a visitor message to the robot. The argument is a Message serialized as JSON. If it parses
 * and has a message type, the code builds a REQ_ROBOT_MESSAGE from it and the session fields,
 * packs it into a packet, and registers it as pending under its client sequence id. It then saves
 * the message locally as an unsent user message and only after that sends the packet.
 */
package com.prirator.tm.android.service.request;

import android.text.TextUtils;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.handler.message.AbstractMessageHandler;
import com.prirator.tm.android.service.handler.message.MessageEnvelope;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.TextCodec;

import org.apache.commons.lang3.StringUtils;

public class RobotMessageRequest extends AbstractMessageHandler {

	@Override
	public Void send(String param) {
		return sendRobotMessage(param);
	}
	
	public Void sendRobotMessage(String msgId2) {
		Message message = AppHolder.getGson().fromJson(msgId2, Message.class);
		// A null parse result or an empty message type skips all sending, but the base send is
		// still called.
		if (message != null && !StringUtils.isEmpty(message.getMsgType()) ) {
			byte[] bytes = OcsMessages.REQ_ROBOT_MESSAGE.newBuilder().setCometdId(
					AppHolder.sessionInfo.getCometdId()).setSessionId(
					AppHolder.sessionInfo.getSessionId()).setMsg(
					message.getTxtMsg()).setMeta(
					TextCodec.normalize(message.getMeta())).setFromUserId(
					AppHolder.sessionInfo.getUserId())
					.setRecId(
							message.getRecId() == null ? 0l : message
									.getRecId())
					.setIntentJson(
							!TextUtils.isEmpty(message.getIntenJson()) ? message
									.getIntenJson() : "").setToUserId(
							AppHolder.sessionInfo.getServerId())
					.setEquipment(OcsMessages.Equipment.ANDROID).build().toByteArray();
			
			// Creating the packet separately from sending it makes the client sequence id known in
			// advance. The pending entry and the saved message both use it as the message id.
			TMMessage msg = AppHolder.getService().createPacket(MessageType2.REQ_ROBOT_MESSAGE, bytes);
			int cliSeqId = msg.getHead().getCliSeqId();
			// 根据cliSeqId 发送
			addPending(MsgIdUtil.fromSeqId(cliSeqId), new MessageEnvelope(message));
			// A failed save is only printed, and the packet is still sent.
			try {
				message.setIsUserMsg(true);
				// sendSuccess starts out false, and the pending MessageEnvelope wraps this same
				// Message object.
				message.setSendSuccess(false);
				message.setMsgId(MsgIdUtil.fromSeqId(cliSeqId));
				saveMessage(message);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			AppHolder.getService().sendPacket(msg);
		}
		return super.send(msgId2);
	}

	



}
