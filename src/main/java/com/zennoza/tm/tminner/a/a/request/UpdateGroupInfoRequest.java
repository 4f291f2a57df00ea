/*
 * Sends a group-info update with the group id, name and signature from the map, but only when the
 * link is connected and reconnected. It then registers a timeout entry carrying the map and saves
 * the request's sequence id in preferences. On success, and also when nothing can be sent, it
 * posts the same two notices, 1069 then 1080. The notices carry nothing that tells listeners which
 * case occurred.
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
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;

/**
 * 请求更新群信息请求
 */
public class UpdateGroupInfoRequest extends ConversationProcessor<HashMap<String, String>, Void> {
    @Override
    public boolean accepts(TMProtocol tmProtocol) {
        return super.accepts(tmProtocol);
    }

    /**
     * The base onSuccess runs first, then 1069 and 1080 are posted in the same order as the
     * not-connected branch of handle.
     */
    @Override
    public void onSuccess(HashMap<String, String> dataMap) {
        super.onSuccess(dataMap);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1069)));
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1080)));
    }

    @Override
    public Void handle(HashMap<String, String> dataMap) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // All three keys must be present; a null value is rejected by the protobuf setter with
            // NullPointerException, which handle does not catch.
            Messages.UpdateGroupInfoReq.Builder builder = Messages.UpdateGroupInfoReq.newBuilder()
                    .setGroupId(dataMap.get("groupId")).setGroupName(dataMap.get("groupName"))
                    .setGroupSignature(dataMap.get("groupSignature"));
            String messageName = MessageType3.REQ_UPDATE_GROUP_INFO.getValue();
            int cliSeqId = sendRequest(messageName, builder.build());
            // Registered after the send under the fixed key UpdateGroupInfoReq, with the whole map
            // as the entry's last argument.
            TimerEntry timerEntry = new TimerEntry(messageName, 30, 30, 1, dataMap);
            TimeoutChecker.getInstance().register("UpdateGroupInfoReq", timerEntry);
            // Stored under ReqUpdateGroupInfoCliId; each request overwrites the previous id.
            PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "ReqUpdateGroupInfoCliId", cliSeqId);
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1069)));
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1080)));
        }
        // super.handle runs on both branches.
        return super.handle(dataMap);
    }
}
