/*
 * Asks the server for another user's info and stores the request's client sequence id under a
 * fixed preference key, where each later request overwrites it. When the link is down, the
 * reconnect flag is false, or the target is the current user, no request is sent and code 3020 is
 * posted instead.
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

/**
 * 请求拉取用户信息
 */
public class GetUserInfoRequest extends BaseHandler<String, Void> {

    @Override
    public Void handle(String targetUserId) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // A null targetUserId throws NullPointerException here; there is no catch, so the
            // exception reaches the caller.
            if (!targetUserId.equals(getSelfUserId())) {
                Messages.UserInfoReq.Builder userBuilder =
                        Messages.UserInfoReq.newBuilder().setTargetUserId(targetUserId);
                int cliSeqId = sendRequest(MessageType3.REQ_USER_INFO.getValue(), userBuilder.build());
                // Only the latest sequence id is kept: after two quick requests, the stored value
                // is the second request's id.
                PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "ReqGetMicUserInfoProcessor", cliSeqId);
            } else {
                // Both branches post the same code 3020 with no payload.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3020)));
            }
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3020)));
        }
        return null;
    }
}
