/*
 * Forwards an active-status change notification to the business bus. It parses the notification
 * body and posts its isActive flag under code 203, with no try block, so a parse failure
 * propagates to the caller.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;

public class ActiveStatusChangeHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(ActiveStatusChangeHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        Messages.ActiveStatusChangeNty nty = Messages.ActiveStatusChangeNty.parseFrom(tmMessage.getBody());
        logHead(tmMessage.getHead(), nty);

        // The flag is posted as it arrives; nothing is stored locally.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(nty.getIsActive(), 203)));

    }
}
