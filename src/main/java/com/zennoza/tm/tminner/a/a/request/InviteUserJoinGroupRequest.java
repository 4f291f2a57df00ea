/*
 * Invites users into a group. handle copies the group id and every user id from the invite data
 * into one request and sends it. The other overrides only pass through to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.InviteJoinGroupData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Head;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class InviteUserJoinGroupRequest extends BaseHandler<InviteJoinGroupData,Void> {

    @Override
    public Void handle(InviteJoinGroupData request) {
        Messages.InviteUserJoinGroupReq.Builder build = Messages.InviteUserJoinGroupReq.newBuilder();
        build.setGroupId(request.getGroupId());
        // Ids are added in list order and duplicates are copied as they are. An empty list still
        // sends a request, just with no invited ids.
        for (int i=0;i<request.getUserIds().size();i++){
            build.addInvitedUserIds(request.getUserIds().get(i));
        }
        sendRequest(MessageType3.REQ_INVITE_USER_JOIN_GROUP.getValue(), build.build());
        return super.handle(request);
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        super.onProtocol(protocol);
    }

    @Override
    public void onMessage(InviteJoinGroupData joinGroupData) {
        super.onMessage(joinGroupData);
    }

    @Override
    public boolean accepts(TMProtocol protocol)  {
        return super.accepts(protocol);
    }

    @Override
    protected void logHead(Head.TMHeadMessage head, com.google.protobuf.Message distribute) {
        super.logHead(head, distribute);
    }
}
