/*
 * Handles FAQ push messages in both directions. An incoming MSG_FAQ_PUSH body is parsed and its
 * meta string goes to the connection's msgFaqPush, because pushNewMsg is overridden here. To send,
 * process parses the JSON into a Message and sends a MSG_FAQ_PUSH protobuf with the FAQ detail id
 * and session data. It then registers a MessageEnvelope under the id built from the client
 * sequence id, marks the message as an unsent user message, and releases the raw message.
 */
package com.prirator.tm.android.service.handler.message;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.MsgIdUtil;

/**
 * FAQ推送消息处理
 * 
 */
public class FaqPushHandler extends AbstractMessageHandler {
	@Override
	public void handleRequest(TMMessage tmMsg) throws Throwable {
		try {
			// A parse failure is only printed; super.handleRequest still runs, and BaseHandler's
			// version does nothing.
			OcsMessages.MSG_FAQ_PUSH faqMsg = OcsMessages.MSG_FAQ_PUSH.parseFrom(tmMsg.getBody());
			// 将FAQ推送内容传给应用层
			pushNewMsg(faqMsg.getMeta());
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleRequest(tmMsg);
	}

	/**
	 * The override also covers saveMessage in this class, so its non-user pushes would go to
	 * msgFaqPush rather than newMsg.
	 */
	@Override
	protected void pushNewMsg(String messageJson) throws Throwable {
		// 传递消息给UI
		this.getConnection().msgFaqPush(messageJson);
	}

	public Void sendFaqPush(String msg) {
		Message messageinfo = AppHolder.getGson().fromJson(msg, Message.class);
		byte[] protoMsg = OcsMessages.MSG_FAQ_PUSH.newBuilder().setFaqDetailId(messageinfo.getFaqDetailId())
				.setSessionId(AppHolder.sessionInfo.getSessionId()).setFromUserId(AppHolder.sessionInfo.getUserId())
				.build().toByteArray();
		MessageType2 type = MessageType2.MSG_FAQ_PUSH;
		TMMessage tmMsg = AppHolder.getService().sendRaw(type, protoMsg);
		int cliSeqId = tmMsg.getHead().getCliSeqId();
		// send runs before setMsgId, but the envelope holds the same Message object, so it sees
		// the id set below.
		this.send(MsgIdUtil.buildMsgId(cliSeqId), new MessageEnvelope(messageinfo));
		try {
			messageinfo.setIsUserMsg(true);
			messageinfo.setSendSuccess(false);
			messageinfo.setMsgId(MsgIdUtil.buildMsgId(cliSeqId));// 本次消息的ID
			saveMessage(messageinfo);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
		AppHolder.getService().release(tmMsg);
		// Ends in BaseHandler.process, which returns null here.
		return super.process(msg);
	}

	/**
	 * 发送常见问题
	 * 
	 * @param param
	 */
	@Override
	public Void process(String param) {
		return sendFaqPush(param);
	}

}
