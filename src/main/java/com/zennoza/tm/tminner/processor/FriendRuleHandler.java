/*
 * Reports a user's friend-add rule and acts on it. onProtocol parses the rule response, waits one
 * second and posts code 1050 with a TMValidateRule holding the rule number and user id.
 * dispatchAddFriendAction maps rule 0 to a direct add-friend request, rule 1 to code 504, and rule
 * 2 to code 503 after a two-second wait; any other value does nothing.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.req.AddFriendData;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMValidateRule;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 好友添加规则
 */
public class FriendRuleHandler extends BaseHandler {

    /**
     * 处理校验规则
     * @param behavior 好友添加规则
     * @param userId 添加好友ID
     */
    public void dispatchAddFriendAction(int behavior, String userId) {
        switch (behavior) {
        case 0:// 0:直接添加
            // Rule 0 sends the request at once, with the target id and an empty extension string.
            AddFriendData addFriendData = new AddFriendData();
            addFriendData.setTargetFriendUserId(userId);
            addFriendData.setExt("");

            MessageType3.guard(MessageType3.REQ_ADD_FRIEND).getHandler().handle(addFriendData);
            break;
        case 1:
        	BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(504)));
            break;
        case 2:
            // 延时2s
            try {
                // The wait blocks the calling thread for two seconds, and if that thread is
                // interrupted, code 503 is never posted.
                Thread.sleep(2000);
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(503)));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            break;
        }
    }

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        // There is no try block here, so parse errors propagate to the caller through throws
        // Throwable.
        Messages.GetFriendRuleRsp response = Messages.GetFriendRuleRsp.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), response);
        // The calling thread is blocked for one second before the rule is posted.
        Thread.sleep(1000);
        TMValidateRule validateRule = new TMValidateRule();
        validateRule.setFriendRule(response.getFriendRule().getNumber());
        validateRule.setFriendUserId(response.getUserId());
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(1050, validateRule)));
    }
}
