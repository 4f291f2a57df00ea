/*
 * Requests one member's info within one group. handle delegates to a private builder that copies
 * the user and group ids from the request data and sends them, with a timer entry holding that
 * same data object.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.GroupSingleUserInfoReqData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupSingleUserInfoRequest extends BaseHandler<GroupSingleUserInfoReqData,Void> {


    private void requestUserInfo(GroupSingleUserInfoReqData groupSingleUserInfoReqData) {
        Messages.GroupSingleUserInfoReq.Builder build = Messages.GroupSingleUserInfoReq.newBuilder();
        build.setUserId(groupSingleUserInfoReqData.getUserId());
        build.setGroupId(groupSingleUserInfoReqData.getGroupId());
        String messageStr = MessageType3.REQ_GroupSingleUserInfo.getValue();
        // The timer entry stores the whole request data object, not just an id.
        sendRequest(messageStr, build.build(), new TimerEntry<Object>(messageStr, groupSingleUserInfoReqData));
    }


    @Override
    public Void handle(GroupSingleUserInfoReqData request) {
        requestUserInfo(request);
        return null;
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        // This override only delegates, so acceptance rules come from the base handler.
        return super.accepts(protocol);
    }
}
