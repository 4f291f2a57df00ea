/*
 * Sets a group's admins. When the TCP link is connected and the reconnect flag is set, it sends
 * ResetGroupAdminReq with the group id and every user id from the data, then saves the returned
 * request id in preferences. Otherwise it posts a notice with code 1082. The base handle runs on
 * both paths.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.AddGroupAdminData;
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

public class SetGroupAdminProcessor extends BaseHandler<AddGroupAdminData, Void> {

    @Override
    public Void handle(AddGroupAdminData data) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            Messages.ResetGroupAdminReq.Builder reqEntity = Messages.ResetGroupAdminReq.newBuilder();
            reqEntity.setGroupId(data.getGroupId());
            // All ids from getUserIds go into this one request.
            reqEntity.addAllNewAdminUserIds(data.getUserIds());
            int reqId = sendRequest(MessageType3.REQ_ADD_GROUP_ADMIN.getValue(), reqEntity.build());
            // Stored under a fixed key, so each call overwrites the id saved by the previous one.
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "SetGroupAdminReqCliId", reqId);
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1082)));
        }
        return super.handle(data);
    }
}
