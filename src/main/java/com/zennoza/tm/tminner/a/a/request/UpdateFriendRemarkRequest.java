/*
 * Sends a friend-remark change built from the map keys friendUserId and newRemark, and posts code
 * 206 when onSuccess is called. handle checks no connection state and registers no timeout entry
 * itself.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.HashMap;

/**
 * 请求更新好友备注名
 */
public class UpdateFriendRemarkRequest extends ConversationProcessor<HashMap<String, String>, Void> {

    /**
     * Delegates unchanged to ConversationProcessor.
     */
    @Override
    public boolean accepts(TMProtocol tmProtocol) {
        return super.accepts(tmProtocol);
    }

    /**
     * The base onSuccess runs before the 206 notice is posted.
     */
    @Override
    public void onSuccess(HashMap<String, String> o) {
        super.onSuccess(o);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(206)));
    }


    @Override
    public Void handle(HashMap<String, String> dataMap) {
        // Generated protobuf setters reject null, so a map missing either key throws
        // NullPointerException before anything is sent.
        Messages.UpdateFriendRemarkReq.Builder friendBuilder = Messages.UpdateFriendRemarkReq.newBuilder()
                .setFriendUserId(dataMap.get("friendUserId")).setNewRemark(dataMap.get("newRemark"));
        sendRequest(MessageType3.REQ_UPDATE_FRIEND_REMARK.getValue(), friendBuilder.build());
        return super.handle(dataMap);
    }
}
