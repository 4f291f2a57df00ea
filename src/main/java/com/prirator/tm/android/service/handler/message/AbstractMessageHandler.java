/*
 * Shared base for chat handlers whose parameter is a JSON string. The saveMessage overloads build
 * or take a Message and, only when it is not a user message, serialize it with the shared Gson and
 * pass the JSON to pushNewMsg, which subclasses can redirect. canHandle sends a receipt with
 * status 1 and the file URL for a MessageEnvelope. onResult reconnects and sends status 0 with an
 * empty URL. Both receipts carry the client id encoded by TextCodec.
 */
package com.prirator.tm.android.service.handler.message;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.envelope.Envelope;
import com.prirator.tm.android.service.handler.BaseHandler;

import app.session.AppHolder;
import app.net.message.TMMessage;
import app.bizcallback.util.Logger2;
import app.bizcallback.util.TextCodec;

import app.bizcallback.util.Response;

public abstract class AbstractMessageHandler extends BaseHandler<String, Void, Void> {
	/**
	 * 构造消息，非用户消息时推送给应用层
	 * 
	 * @param clientId
	 * @param svrMsgId
	 * @param msgType
	 * @param msgStr
	 * @param isUserMsg
	 * @param sendSuccess
	 * @param hotlineUrl
	 * @param timestamp
	 * @throws Throwable
	 */
	protected void saveMessage(String clientId, String svrMsgId, String msgType, String msgStr, String fileUrl, boolean isUserMsg, boolean sendSuccess,
							   boolean hotlineUrl, String welcomeTip, long timestamp, Long commentId, String processId) throws Throwable {
		// hotlineUrl is stored as the enable-robot flag, commentId as the rec id and processId as
		// the related server message id; only this overload sets welcomeTip.
		Message msg = new Message();
		msg.setClientId(clientId);
		msg.setMsgId(svrMsgId);
		msg.setMsgType(msgType);
		msg.setTxtMsg(msgStr);
		msg.setFileMsg(fileUrl);
		msg.setIsUserMsg(isUserMsg);
		msg.setSendSuccess(sendSuccess);
		msg.setTimestamp(timestamp);
		msg.setEnableRobot(hotlineUrl);
		msg.setRecId(commentId);
		msg.setRelationSvrMsgId(processId);
		msg.setWelcomeTip(welcomeTip);
		// Only non-user messages reach pushNewMsg, so a user message built here is never pushed.
		if (!isUserMsg) {
			String messageJson = AppHolder.getGson().toJson(msg);
			pushNewMsg(messageJson);
		}
	}

	protected void pushNewMsg(String messageJson) throws Throwable {
		getConnection().newMsg(messageJson);
	}

	/**
	 * Same steps as the overload above, except that the welcome tip is left unset.
	 */
	protected void saveMessage(String clientId, String svrMsgId, String msgType, String msgStr, String fileUrl, boolean isUserMsg, boolean sendSuccess,
							   boolean hotlineUrl, long timestamp, Long commentId, String processId) throws Throwable {
		Message msg = new Message();
		msg.setClientId(clientId);
		msg.setMsgId(svrMsgId);
		msg.setMsgType(msgType);
		msg.setTxtMsg(msgStr);
		msg.setFileMsg(fileUrl);
		msg.setIsUserMsg(isUserMsg);
		msg.setSendSuccess(sendSuccess);
		msg.setTimestamp(timestamp);
		msg.setEnableRobot(hotlineUrl);
		msg.setRecId(commentId);
		msg.setRelationSvrMsgId(processId);
		if (!isUserMsg) {
			String messageJson = AppHolder.getGson().toJson(msg);
			pushNewMsg(messageJson);
		}
	}

	/**
	 * 非用户消息时推送给应用层
	 * 
	 * @param message
	 * @throws Throwable
	 */
	protected void saveMessage(Message message) throws Throwable {
		// Each send path in these handlers sets isUserMsg to true before calling this, so those
		// outgoing messages are not pushed.
		if (!message.getIsUserMsg()) {
			String messageJson = AppHolder.getGson().toJson(message);
			pushNewMsg(messageJson);
		}
	}

	@Override
	public boolean canHandle(TMMessage msg, Envelope envelope) {
		// msg must be non-null, because its head is read before anything else.
		msg.getHead().getCliSeqId();
		// Only a MessageEnvelope carries a Message; any other envelope skips the receipt and goes
		// straight to the base result.
		if (envelope != null && envelope instanceof MessageEnvelope) {
			try {
				Message message = (((MessageEnvelope) envelope).getMessage());
				if (message != null) {
					// Reports status 1 with the message's file URL; any Throwable is printed and
					// logged, and canHandle still returns the base result.
					this.getConnection().sendMsgResult(TextCodec.encode(message.getClientId()), 1, message.getFileMsg());
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
				Logger2.error("消息回执给应用层失败", "");
			}
		}
		return super.canHandle(msg, envelope);
	}

	@Override
	public void onResult(String id, Object object, Response result) {
		// Overrides the base onResult without calling it, so nothing is sent to
		// privateOperationTimeout; a message envelope gets a status-0 receipt with an empty URL
		// instead.
		reconnect();
		if (object != null && object instanceof MessageEnvelope) {
			try {
				Message message = ((MessageEnvelope) object).getMessage();
				if (message != null) {
					this.getConnection().sendMsgResult(TextCodec.encode(message.getClientId()), 0, "");
				}
			} catch (Throwable ex) {
				ex.printStackTrace();
				Logger2.error("消息回执给应用层失败", "");
			}
		}
	}
}
