/*
 * Moves a friend to another friend group. When the TCP link is connected and the reconnect flag is
 * set, it reads friUid and newFriendGourpId from the map and sends MoveFriendToReq. Otherwise it
 * posts a notice with code 3014. No timeout entry is registered, and no try block catches a failed
 * send.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class MoveFriendProcessor extends ConversationProcessor<Map<String, Object>, Void> {
    private AppLogger logger = new AppLogger(MoveFriendProcessor.class.getSimpleName());
    @Override
    public Void handle(Map<String, Object> data)
    {
    if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
        String firUid = (String) data.get("friUid");
        // The map key keeps the spelling newFriendGourpId, so callers must use exactly that key.
        String newFriendGourpId = (String) data.get("newFriendGourpId");
        Messages.MoveFriendToReq.Builder reqEntity = Messages.MoveFriendToReq.newBuilder();
        reqEntity.setFriendUserId(firUid);
        reqEntity.setNewFriendGourpId(newFriendGourpId);
       sendRequest(MessageType3.REQ_MOVE_FRIEND_TO.getValue(), reqEntity.build());
        } else {
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3014)));
        }
        // The base handle runs on both the sent and the disconnected path.
        return super.handle(data);
    }
}
