/*
 * Sends a friend request to the target user named in AddFriendData, tagging it with the self
 * user's default friend group and the caller's ext value. It sends only when the TCP link is
 * connected and the reconnect flag is set. If the link is down, or building or sending throws, it
 * posts a notice with code 40011 for the target. onMessage posts a code 4001 notice for the target
 * after the base handling.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.AddFriendData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 添加好友请求处理
 *
 */
public class AddFriendProcessor extends BaseHandler<AddFriendData, Void> {
    private final AppLogger log = new AppLogger(AddFriendProcessor.class.getSimpleName());
    @Override
    public Void handle(AddFriendData data)
    {
    if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
        String myGroupId = DBHelper.getDefault().getFriendGroupDB().getDefaultGroupId(getSelfUserId());

        try {
            Messages.AddFriendReq.Builder reqEntity = Messages.AddFriendReq.newBuilder();

            reqEntity.setTargetFriendUserId(data.getTargetFriendUserId());
            // The source group is always the self user's default group, looked up on each call,
            // not one chosen by the caller.
            reqEntity.setSrcFriendGroupId(myGroupId);
            reqEntity.setExt(data.getExt());
            sendRequest(MessageType3.REQ_ADD_FRIEND.getValue(), reqEntity.build());
        } catch (Exception e) {
            // The failure notice is keyed by the target user id, so listeners can tell which
            // request failed.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(data.getTargetFriendUserId(), 40011)));
            e.printStackTrace();
            log.logException(e);
        }
        } else {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(data.getTargetFriendUserId(), 40011)));
        }
        return super.handle(data);
    }


    @Override
    public void onMessage(AddFriendData data) {
        super.onMessage(data);
        // Posted after super.onMessage, with 4001 rather than the 40011 code used for failures in
        // handle.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(data.getTargetFriendUserId(), 4001)));
    }
}
