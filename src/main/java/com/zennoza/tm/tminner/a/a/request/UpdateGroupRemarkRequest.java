/*
 * Sets the user's remark for a group. With a connected, reconnected link it sends groupId and
 * newRemark from the map and registers a timeout entry under a fixed key; without one it posts
 * code 1073 right away. onSuccess also posts 1073 after the base handling, and accepts only
 * delegates to ConversationProcessor.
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
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;

/**
 * 请求更新群备注
 */
public class UpdateGroupRemarkRequest extends ConversationProcessor<HashMap<String, String>, Void> {

    @Override
    public boolean accepts(TMProtocol tmProtocol) {
        return super.accepts(tmProtocol);
    }

    /**
     * The base onSuccess runs first, then 1073, the same code the not-connected branch posts.
     */
    @Override
    public void onSuccess(HashMap<String, String> o) {
        super.onSuccess(o);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1073)));
    }

    @Override
    public Void handle(HashMap<String, String> dataMap) {


        // Both flags must hold; if either is false, the request is not built at all.
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {

            // The remark comes from the key newRemark. A missing groupId or newRemark gives null,
            // which the protobuf setter rejects with NullPointerException.
            Messages.UpdateGroupRemarkReq.Builder builder = Messages.UpdateGroupRemarkReq.newBuilder()
                    .setGroupId(dataMap.get("groupId")).setNewGroupRemark(dataMap.get("newRemark"));

            String messageName = MessageType3.REQ_UPDATE_GROUP_REMARK.getValue();
            sendRequest(messageName, builder.build());
            // Registered after the send under UpdateGroupRemarkReq, with the map and the same 30,
            // 30, 1 values used by the other group updates here.
            TimerEntry timerEntry = new TimerEntry(messageName, 30, 30, 1, dataMap);
            TimeoutChecker.getInstance().register("UpdateGroupRemarkReq", timerEntry);
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1073)));
        }
        // super.handle runs on both branches, after any send or notice.
        return super.handle(dataMap);
    }
}
