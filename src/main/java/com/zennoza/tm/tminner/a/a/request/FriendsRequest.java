/*
 * Requests the user's friend list starting from the timestamp last stored for that user.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 请求用户好友信息（FriendsReq）
 * <p/>
 */
public class FriendsRequest extends BaseHandler<String, Void> {
    @Override
    public Void handle(String data) {
        // Sends the timestamp kept under code 10005 for this user, and enables NeedEndRsp so the
        // request asks for an end response.
        long timestamp = getLastTimestampService().getDataTimestamp(data, 10005L);
        Messages.FriendsReq.Builder builder = Messages.FriendsReq.newBuilder()
                .setTimestamp(timestamp)
                .setNeedEndRsp(Messages.Enable.ENABLE);
        sendRequest(MessageType3.REQ_FRIENDS.getValue(), builder.build());
        return super.handle(data);
    }
}
