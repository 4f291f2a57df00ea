/*
 * Sends a join-group request and arms a timer for it. handle copies the group id and timestamp
 * into a JoinGroupReq and sends it under REQ_JOIN_GROUP. It then registers a TimerEntry carrying
 * the same JoinGroupData under the key AddGroupReq and defers to the base handler. onMessage posts
 * a notice on the bus.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.JoinGroupData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class JoinGroupProcessor extends BaseHandler<JoinGroupData, Void> {

    private final AppLogger logger = new AppLogger(JoinGroupProcessor.class.getSimpleName());

    @Override
    public Void handle(JoinGroupData param) {

        Messages.JoinGroupReq.Builder bd = Messages.JoinGroupReq.newBuilder();
        bd.setGroupId(param.getGroupId());
        bd.setTimestamp(param.getTimestamp());

        String cmd = MessageType3.REQ_JOIN_GROUP.getValue();
        sendRequest(cmd, bd.build());

        // No handler is assigned to this entry, unlike the login processors, which set
        // entry.handler to themselves.
        TimerEntry entry = new TimerEntry<>(cmd, 30, 30, 1, param);
        TimeoutChecker.getInstance().register("AddGroupReq", entry);

        return super.handle(param);
    }


    @Override
    public void onMessage(JoinGroupData arg) {
        super.onMessage(arg);
        // The (Object) cast boxes 1, so the MessageModel constructor that takes an Object first is
        // chosen. The notice is posted after the base onMessage has run.
        BizMtNotice errorNotice = new BizMtNotice(MessageType2.UNKNOWN,
                new MessageModel(
                        (Object) 1,
                        407));
        BizRxBus.getDefault().post(errorNotice);
    }


}
