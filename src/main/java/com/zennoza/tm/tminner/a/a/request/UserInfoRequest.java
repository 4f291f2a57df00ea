/*
 * Requests another user's info. It sends only when the TCP link and the last reconnect are both up
 * and the target is not the current user, and it always returns null.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UserInfoRequest extends BaseHandler<String,Void> {

    @Override
    public Void handle(String request) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // A null target id throws here.
            if (!request.equals(getSelfUserId())) {
                Messages.UserInfoReq.Builder build = Messages.UserInfoReq.newBuilder().setTargetUserId(request);
                sendRequest(MessageType3.REQ_USER_INFO.getValue(), build.build());
            }else {
                // Asking for one's own id and being offline both post the same notice, 3012, and
                // send nothing.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(3012)));
            }
        }else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(3012)));
        }
        return null;
    }
}
