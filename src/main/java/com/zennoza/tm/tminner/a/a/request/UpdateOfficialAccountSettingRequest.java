/*
 * Changes the message setting for one official account. handle sends the account id and setting,
 * then registers a timer entry carrying the request with the shared TimeoutChecker under
 * "UpdateOfficialAccountUserSettingReq". When onMessage receives the request data, it posts notice
 * 706 with the account id and then asks the core data for all conversation info models.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.req.UpdateOfficialAccountUserSettingData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UpdateOfficialAccountSettingRequest extends BaseHandler<UpdateOfficialAccountUserSettingData,Void>{


    @Override
    public Void handle(UpdateOfficialAccountUserSettingData request) {
        Messages.UpdateOfficialAccountUserSettingReq.Builder build = Messages.UpdateOfficialAccountUserSettingReq.newBuilder();
        build.setOfficialAccountId(request.getOfficialAccountId());
        // valueOf needs a setting value with a matching enum constant. There is no try block here,
        // so a failure propagates to the caller.
        build.setMessageSetting(Messages.MessageSetting.valueOf(request.getMessageSetting()));
        sendRequest(MessageType3.REQ_UPDATE_OFFICIALACCOUNTUSER_SETTING.getValue(), build.build());
        // The timer is built and registered after the send, rather than being passed into
        // sendRequest as the group handlers do.
        TimerEntry timerEntry = new TimerEntry<>(MessageType3.REQ_UPDATE_OFFICIALACCOUNTUSER_SETTING.getValue(), 30,
                30, 1, request);
        TimeoutChecker.getInstance().register("UpdateOfficialAccountUserSettingReq", timerEntry);
        return super.handle(request);
    }

    @Override
    public boolean accepts(TMProtocol protocol)  {
        return super.accepts(protocol);
    }

    @Override
    public void onMessage(UpdateOfficialAccountUserSettingData mt) {
        super.onMessage(mt);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(mt.getOfficialAccountId(),706)));
        MTCoreData.getDefault().getAllConversationInfoModel();
    }
}
