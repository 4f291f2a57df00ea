/*
 * Changes the current user's nickname in a group. When connected and reconnected, it sends groupId
 * and groupNickName from the map together with the self user id, then registers a timeout entry.
 * Otherwise it posts code 1072 at once. onSuccess posts the same 1072, so listeners get one code
 * whether or not the change went out.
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
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;

public class UpdateGroupNickNameRequest extends ConversationProcessor<HashMap<String, String>, Void> {

    @Override
    public Void handle(HashMap<String, String> dataMap) {

        // Both the connected flag and the reconnect flag must be true; after a kick-out both are
        // false, so the else branch runs.
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // The map key read is groupNickName; a missing key gives null, which the protobuf
            // setter rejects with NullPointerException.
            Messages.UpdateGroupNickNameReq.Builder builder = Messages.UpdateGroupNickNameReq.newBuilder()
                    .setGroupId(dataMap.get("groupId")).setNewGroupNickName(dataMap.get("groupNickName"))
                    .setUserId(getSelfUserId());

            String messageName = MessageType3.REQ_UpdateGroupNickName.getValue();
            sendRequest(messageName, builder.build());
            // Registered after the send under the fixed key UpdateGroupNickNameReq, with the map
            // as the entry's last argument.
            TimerEntry timerEntry = new TimerEntry(messageName, 30, 30, 1, dataMap);
            TimeoutChecker.getInstance().register("UpdateGroupNickNameReq", timerEntry);
        } else {
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1072)));
        }
        return super.handle(dataMap);
    }

    /**
     * The base onSuccess runs before 1072 is posted.
     */
    @Override
    public void onSuccess(HashMap<String, String> o) {
        super.onSuccess(o);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1072)));
    }
}
