/*
 * Sends and receives text chat messages. process parses the JSON parameter into a Message and
 * routes it by type: PIC and VOICE go to the handlers registered in MessageType2. Any other
 * non-empty type is sent as a MSG_CHAT protobuf, registered with a MessageEnvelope under the id
 * from the client sequence id, and marked as an unsent user message. An incoming MSG_CHAT updates
 * the last message time and is pushed as a non-user TXT message.
 */
package com.prirator.tm.android.service.handler.message;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.TextCodec;

import org.apache.commons.lang3.StringUtils;

public class TextMessageHandler extends AbstractMessageHandler {
	public Void sendTextMessage(String param) {
		// 将消息转换为本地消息记录
		Message msg = AppHolder.getGson().fromJson(param, Message.class);
		// A null Message skips every send and falls through to super.process.
		if (msg != null) {
			// 根据消息类型执行不同操作
			if (StringUtils.isEmpty(msg.getMsgType())) {
				// An empty or null type returns at once, before super.process; both paths return
				// null.
				return null;
			} else if (msg.getMsgType().equals(MessageType.PIC.name())) {
				// The original JSON is passed on, so PictureHandler parses it again.
				MessageType2.MSG_PIC.getHandler().process(param);
			} else if (msg.getMsgType().equals(MessageType.VOICE.name())) {
				MessageType2.MSG_VOICE.getHandler().process(param);
			} else {
				// The text body goes out as it is, while the meta is encoded with TextCodec.
				byte[] protoMsg = OcsMessages.MSG_CHAT.newBuilder().setCometdId(AppHolder.sessionInfo.getCometdId())
						.setSessionId(AppHolder.sessionInfo.getSessionId()).setMsg(msg.getTxtMsg())// 消息内容
						.setMeta(TextCodec.encode(msg.getMeta())).setFromUserId(AppHolder.sessionInfo.getUserId())
						.setToUserId(AppHolder.sessionInfo.getServerId()).setEquipment(OcsMessages.Equipment.ANDROID).build()
						.toByteArray();
				MessageType2 type = MessageType2.MSG_CHAT;
				TMMessage tmMsg = AppHolder.getService().sendRaw(type, protoMsg);
				int cliSeqId = tmMsg.getHead().getCliSeqId();
				this.send(MsgIdUtil.buildMsgId(cliSeqId), new MessageEnvelope(msg));
				try {
					msg.setIsUserMsg(true);
					msg.setSendSuccess(false);
					msg.setMsgId(MsgIdUtil.buildMsgId(cliSeqId));// 本次消息的ID
					saveMessage(msg);
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
				AppHolder.getService().release(tmMsg);
			}
		}
		// Reached after PIC, VOICE and chat sends and for a null message; BaseHandler returns
		// null.
		return super.process(param);
	}

	/**
	 * 发送文本消息
	 * 
	 * @param param
	 */
	@Override
	public Void process(String param) {
		return sendTextMessage(param);
	}

	@Override
	public void handleRequest(TMMessage tmMsg) throws Throwable {
		// 解析消息
		OcsMessages.MSG_CHAT msg = OcsMessages.MSG_CHAT.parseFrom(tmMsg.getBody());
		// 更新接收消息时间
		AppHolder.sessionInfo.setLastMsgTime(msg.getUtcDateTime());
		// Incoming text keeps its server message id but gets an empty client id and file URL; it
		// is marked sent and non-user, so it is pushed.
		saveMessage("",
				// 消息ID
				msg.getSvrMsgId(), MessageType.TXT.name(),
				// 文本消息
				TextCodec.encode(msg.getMsg()), "", false, true, false,
				// 时间戳
				msg.getUtcDateTime(), null, null);
	}
}
