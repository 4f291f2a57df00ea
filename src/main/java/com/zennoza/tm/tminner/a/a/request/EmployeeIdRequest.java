/*
 * Sends a protobuf request for the employee number of a given user id, but only while the TCP link
 * is up and the last reconnect succeeded.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 根据用户ID请求用户的员工编号
 *
 */
public class EmployeeIdRequest extends BaseHandler<String, Void> {

    @Override
    public Void handle(String userid) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {

            Messages.EmployeeIdReq.Builder builder = Messages.EmployeeIdReq.newBuilder().setUserId(userid);

            sendRequest(MessageType3.REQ_GET_EMPLOYEEID.getValue(), builder.build());

        } else {
            // When offline, no request is sent; a notice carrying code 1089 is posted on the bus
            // instead, so listeners learn the call did not go out.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1089)));

        }
        return null;
    }
}
