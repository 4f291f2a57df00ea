/*
 * Parses an already-friend response, logs it with its header, and posts the friend's user id on
 * the shared bus inside a MessageModel built with code 1051. Any exception from parsing or posting
 * is printed and logged, so nothing reaches the caller despite the throws clause.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class AlreadyFriendProcessor extends BaseHandler {

    private final AppLogger logger = new AppLogger(AlreadyFriendProcessor.class .getSimpleName());

    @Override
    public void onProtocol(TMProtocol p) throws Throwable {
        try {
            Messages.AlreadyFriendRsp addFriendRsp = Messages.AlreadyFriendRsp.parseFrom(p.getBody());
            logHead(p.getHead(), addFriendRsp);
            String friendUserId = addFriendRsp.getFriendUserId();
            // The notice type is the generic UNKNOWN, so the 1051 code in the model is the only
            // value here that marks this event.
            BizMtNotice<MessageModel> e = new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(friendUserId, 1051));
            BizRxBus.getDefault().post(e);
        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }
}
