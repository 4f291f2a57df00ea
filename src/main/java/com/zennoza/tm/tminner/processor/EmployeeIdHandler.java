/*
 * Parses an employee-id response and posts the id on BizRxBus under code 1090; any parse or post
 * failure is printed, logged and swallowed.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.BaseHandler;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 获取员工ID Processer for EmployeeIdHandler
 */
public class EmployeeIdHandler extends BaseHandler {

	private final AppLogger logger = new AppLogger(EmployeeIdHandler.class.getSimpleName());
	
	@Override
	public void onProtocol(TMProtocol protocol) throws Throwable {
		try {
			// EmployeeIdRsp:获取员工ID的响应消息
			Messages.EmployeeIdRsp response = Messages.EmployeeIdRsp.parseFrom(protocol.getBody());
			logHead(protocol.getHead(), response);
			String employeeId = response.getEmployeeId();
			// The id is posted exactly as read, and protobuf returns an empty string when the
			// field is unset.
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(employeeId, 1090)));
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.logException(e);
		}
	}
}
