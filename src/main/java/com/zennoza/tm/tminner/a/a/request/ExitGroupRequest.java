/*
 * Sends an exit-group request for the map's "groupId" and "timestamp" when the TCP link is
 * connected and reconnection has succeeded. It stores the client sequence id returned by
 * sendRequest in preferences under "ExitGroupReqCliId". When offline it posts notice 1075. There
 * is no try/catch, so a missing or wrongly typed map entry throws out to the caller.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class ExitGroupRequest extends BaseHandler<Map<String, Object>, Void> {
    @Override
    public Void handle(Map<String, Object> value) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            String groupId = (String) value.get("groupId");
            long ts = (long) value.get("timestamp");
            Messages.ExitGroupReq.Builder builder = Messages.ExitGroupReq.newBuilder();
            builder.setGroupId(groupId);
            builder.setTimestamp(ts);
            int cliSeqId = sendRequest(MessageType3.REQ_EXIT_GROUP.getValue(),
                    builder.build());
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(),
                    "ExitGroupReqCliId", cliSeqId);

        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1075)));
        }
        return super.handle(value);
    }
}
