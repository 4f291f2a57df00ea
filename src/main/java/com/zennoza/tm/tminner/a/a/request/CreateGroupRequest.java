/*
 * Sends a create-group request over the TCP connection, or posts an error notice when the link is
 * down or the reconnect has not succeeded. On the send path it builds the protobuf request from
 * the group name, the member ids and the divide id. It then registers a TimerEntry with
 * TimeoutChecker under the key "CreateGroupReq".
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.CreateGroupData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class CreateGroupRequest extends BaseHandler<CreateGroupData,Void>{
    @Override
    public Void handle(CreateGroupData data) {
        // Both conditions must hold, so a connected socket whose reconnect has not succeeded still
        // takes the error branch.
        boolean isCanSend = getTcpService().isConnected() && MTCoreService.isReconnectSuccess();
        if (isCanSend) {
            Messages.CreateGroupReq.Builder groupReq = Messages.CreateGroupReq.newBuilder();
            groupReq.setGroupName(data.getGroupName());
            for (int i = 0; i < data.getList().size(); i++) {
                // Each list element is cast to String, so an element of any other type throws
                // ClassCastException here.
                String ids= (String) data.getList().get(i);
                groupReq.addUserIds(ids);
            }
            // the requested category is read but the group is always created as private
            data.getGroupCategory();
            groupReq.setGroupCategory(Messages.GroupCategory.PRIVATE);
            groupReq.setGroupDivideId(data.getGroupDiviedId());

            String commandName = MessageType3.REQ_CREATE_GROUP.getValue();
            sendRequest(commandName, groupReq.build());
            TimerEntry<CreateGroupData> timerEntry = new TimerEntry<>(commandName, 30, 30, 1, data);
            TimeoutChecker.getInstance().register("CreateGroupReq", timerEntry);
        }else{
            // Without a usable link nothing is sent and no timer is registered. Code 1054 is
            // posted on BizRxBus instead.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1054)));
        }
        return super.handle(data);
    }

    @Override
    public void onMessage(CreateGroupData data) {
        super.onMessage(data);
    }
}
