/*
 * Requests an agent assignment. send delegates to sendGetService, which copies the fields of a
 * ReqGetServiceData into REQ_GET_SERVICE and adds the Android equipment tag and the session token.
 * It then sends the request and records a pending entry holding a DataEnvelope with the original
 * data and the REQ_GET_SERVICE command. UserInfoHandler reaches this class through
 * MessageType2.REQ_GET_SERVICE, after it has set fromUserId.
 */
package com.prirator.tm.android.service.request;

import com.prirator.tm.android.service.MessageType2;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.envelope.DataEnvelope;
import com.prirator.tm.android.service.handler.BaseHandler;
import com.prirator.tm.android.service.pojo.bean.ReqGetServiceData;
import com.prirator.tm.open.sdk.messages.micProtobuf.OcsMessages;

import app.session.AppHolder;
import app.bizcallback.util.MsgIdUtil;
import app.bizcallback.util.TextCodec;

/**
 * 请求获取客服
 */
public class GetServiceRequest extends BaseHandler<ReqGetServiceData, Void, Void>{
	@Override
	public Void send(ReqGetServiceData data) {
		sendGetService(data);
			return super.send(data);
	}

	/**
	 * 发送数据流
	 */
	public  void sendGetService(ReqGetServiceData data) {
		byte [] bytes = OcsMessages.REQ_GET_SERVICE.newBuilder()
				.setBizTypeId(data.getBizTypeId())
				.setLocale(data.getLocale())
				.setCliMsgId(data.getCliMsgId())
				.setEquipment(OcsMessages.Equipment.ANDROID)
				.setFromUserId(data.getFromUserId())
				.setExtra(TextCodec.normalize(data.getExtra()))
				.setToken(TextCodec.normalize(AppHolder.sessionInfo.getToken()))
				.setPage(data.getPage())
				.setServiceEmail(data.getServiceEmail())
				.build().toByteArray();
		addPending(MsgIdUtil.fromSeqId(AppHolder.getService().sendRequest(MessageType2.REQ_GET_SERVICE, bytes)),new DataEnvelope(data,ServiceCommand.REQ_GET_SERVICE));
	}

}
