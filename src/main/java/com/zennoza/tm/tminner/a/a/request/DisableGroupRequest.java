/*
 * Sends a request to disable a group when the connection and reconnect state allow it, and
 * otherwise posts code 1077 on BizRxBus. No TimerEntry is registered for this request.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DisableGroupRequest extends BaseHandler<String,Void>{
    @Override
    public Void handle(String data) {
        boolean isSend=getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
        if(isSend){
            Messages.DisableGroupReq.Builder disableGroupReq=Messages.DisableGroupReq.newBuilder();
            disableGroupReq.setGroupId(data);
            // sendRequest returns an int, kept as cliId. It is written to preferences under
            // "DisableGroupReqCliId", overwriting any earlier value, so it outlives this handler
            // call.
            int cliId=sendRequest(MessageType3.REQ_DISABLE_GROUP.getValue(),disableGroupReq.build());
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(),"DisableGroupReqCliId",cliId);
        }else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1077)));//error
        }
        return super.handle(data);
    }
}
