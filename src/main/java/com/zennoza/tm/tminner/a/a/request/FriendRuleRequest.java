/*
 * Asks the server for the friend rule of a given user id, sending only while the connection and
 * last reconnect are good, and otherwise posting a bus notice with code 3013.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 查询好友规则
 * <p/>
 */
public class FriendRuleRequest extends BaseHandler<String, Void> {
    private final AppLogger logger = new AppLogger(FriendRuleRequest.class.getSimpleName());

    /**
     * Adds nothing to the inherited behaviour; it only delegates.
     */
    @Override
    public void onMessage(String error) {

        super.onMessage(error);
    }

    @Override
    public Void handle(String data) {

        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {

            // Only building and sending are guarded; a failure there is logged and the method
            // still falls through to the superclass call.
            try {
                Messages.GetFriendRuleReq.Builder builder = Messages.GetFriendRuleReq.newBuilder();
                builder.setUserId(data);
                sendRequest(MessageType3.REQ_GETFriendRule.getValue(), builder.build());
            } catch (Exception e) {
                e.printStackTrace();
                logger.logException(e);
            }
        } else {

            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(3013)));
        }
        return super.handle(data);
    }
}
