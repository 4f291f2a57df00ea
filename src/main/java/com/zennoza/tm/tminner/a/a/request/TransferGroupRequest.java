/*
 * Sends a group transfer request built from a map holding "groupId", "groupUserId" and
 * "timestamp", and records the returned client serial id in preferences. When offline it sends
 * nothing and posts a bus notice with code 1084.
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

/**
 * <p/>
 * 功能：转让群请求
 */
public class TransferGroupRequest extends BaseHandler<Map<String, Object>, Void> {
    @Override
    public Void handle(Map<String, Object> data) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            String groupId = (String) data.get("groupId");
            String groupUserId = (String) data.get("groupUserId");
            // The timestamp must be a Long; a missing one throws a NullPointerException on
            // unboxing, which is not caught here.
            long timestamp = (Long) data.get("timestamp");

            Messages.TransferGroupReq.Builder builder = Messages.TransferGroupReq.newBuilder();
            builder.setGroupId(groupId);
            builder.setUserId(groupUserId);
            builder.setTimestamp(timestamp);

            String key = MessageType3.REQ_TRANSFER_GROUP.getValue();
            int cliSerId = sendRequest(key, builder.build());

            // Each call overwrites this preference, so only the latest transfer's id is kept; no
            // timeout entry is registered for this request.
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "TransferGroupReqCliId", cliSerId);

        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1084)));

        }
        return super.handle(data);
    }

}
