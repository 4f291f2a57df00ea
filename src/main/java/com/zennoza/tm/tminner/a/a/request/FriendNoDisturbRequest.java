/*
 * Updates the do-not-disturb setting for one friend conversation. While connected it sends the
 * protobuf request, saves the returned client serial id in preferences, and registers a timeout
 * entry carrying the original map. When offline, and again when a response reaches onMessage, it
 * posts the same bus notice with code 3015.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

/**
 * 更新用户与好友会话免打扰状态（UpdateFriendNoDisturbReq）
 * <p/>
 */
public class FriendNoDisturbRequest extends ConversationProcessor<Map<String, Object>, Void> {
    private AppLogger logger = new AppLogger(FriendNoDisturbRequest.class.getSimpleName());

    @Override
    public Void handle(Map<String, Object> data) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // Expects "friUid" as a String and "noDisturbSetting" as a Boolean; a missing setting
            // throws a NullPointerException on unboxing, and nothing here catches it.
            String friUid = (String) data.get("friUid");
            boolean noDisturbSetting = (Boolean) data.get("noDisturbSetting");

            Messages.UpdateFriendNoDisturbReq.Builder builder = Messages.UpdateFriendNoDisturbReq.newBuilder();


            builder.setFriendUserId(friUid);

            // true maps to enum number 1 and false to enum number 0.
            if (noDisturbSetting) {
                builder.setNoDisturbSetting(Messages.Enable.valueOf(1));
            } else {
                builder.setNoDisturbSetting(Messages.Enable.valueOf(0));
            }
            String key = MessageType3.REQ_FRIEND_NO_DISTURB.getValue();
            int cliSerid = sendRequest(key, builder.build());

            // Each call overwrites this preference, so only the id of the latest request is kept.
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "UpdateFriendNoDisturbReqCliId", cliSerid);

            TimerEntry<Map<String, Object>> timerEntry = new TimerEntry<>(
                    key,
                    5,
                    5,
                    1,
                    data);

            TimeoutChecker.getInstance().register("UpdateFriendNoDisturbReq", timerEntry);


        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3015)));

        }

        // Reached on both the connected and the offline paths.
        return super.handle(data);
    }

    @Override
    public void onMessage(Map<String, Object> data) {
        super.onMessage(data);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3015)));

    }
}
