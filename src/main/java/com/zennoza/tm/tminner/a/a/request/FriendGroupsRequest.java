/*
 * Sends a request for the current user's friend groups.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 请求用户好友分组信息（FriendGroupsReq）
 * <p/>
 */
public class FriendGroupsRequest extends BaseHandler<String, Void> {
    @Override
    public Void handle(String data) {
        Messages.FriendGroupsReq.Builder builder = Messages.FriendGroupsReq.newBuilder();
        getLastTimestampService().getDataTimestamp(data, 10002L);
        // The timestamp field is always 0 here, whatever the data argument is.
        builder.setTimestamp(0);
        sendRequest(MessageType3.REQ_GETFRIENDGROUPS.getValue(), builder.build());
        return super.handle(data);
    }
}
