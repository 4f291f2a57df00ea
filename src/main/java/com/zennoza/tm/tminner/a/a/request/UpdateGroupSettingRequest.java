/*
 * Updates the current user's message setting for one group from a GroupSetting entity. It sends
 * the group id and the setting with a timer entry that holds the entity. Its onMessage posts
 * notice 202.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.GroupSetting;

public class UpdateGroupSettingRequest extends BaseHandler<GroupSetting,Void> {

    private final AppLogger logger = new AppLogger(UpdateGroupSettingRequest.class.getSimpleName());
    
    @Override
    public Void handle(GroupSetting request) {
        try {
            Messages.UpdateGroupUserSettingReq.Builder build = Messages.UpdateGroupUserSettingReq.newBuilder();
            build.setGroupId(request.getGroupId());
            // The stored setting is converted with the protobuf enum's valueOf. A value with no
            // matching constant ends in an exception, which the catch below logs, and nothing is
            // sent.
            build.setMessageSetting(Messages.MessageSetting.valueOf(request.getMessageSetting()));

            String messageStr = MessageType3.REQ_UpdateGroupUserSetting.getValue();
            sendRequest(messageStr, build.build(), new TimerEntry<>(messageStr, request));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        return null;
    }

    @Override
    public void onMessage(GroupSetting groupSetting) {
        // Posts the same notice whatever setting arrives, and the argument is not read.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(202)));
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        // Accepts every protocol, overriding whatever filtering the base handler does.
        return true;
    }
}
