/*
 * Sends a request to remove the given user ids from a group and registers a TimerEntry for it with
 * TimeoutChecker. Unlike the sibling requests that check the connection first, it sends without
 * checking the connection state and without catching exceptions.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.DeleteGroupUserData;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class DeleteGroupUserRequest extends BaseHandler<DeleteGroupUserData,Void>{
    @Override
    public Void handle(DeleteGroupUserData deleteGroupUserData) {
            Messages.DeleteGroupUserReq.Builder builder=Messages.DeleteGroupUserReq.newBuilder();
            builder.setGroupId(deleteGroupUserData.getGroupId());
            builder.addAllUserIds(deleteGroupUserData.getIds());
            String commandname=MessageType3.REQ_DELETE_GROUP_USER.getValue();
            sendRequest(commandname,builder.build());
            TimerEntry<DeleteGroupUserData> timerEntry =new TimerEntry<>(commandname,30, 30, 1, deleteGroupUserData);
            // The entry is registered under the key "CreateGroupReq", with the same 30, 30, 1
            // arguments that the create-group request uses.
            TimeoutChecker.getInstance().register("CreateGroupReq", timerEntry);
        return super.handle(deleteGroupUserData);
    }

    @Override
    public void onMessage(DeleteGroupUserData deleteGroupUserData) {
        super.onMessage(deleteGroupUserData);
    }
}
