/*
 * Marks a file message as failed, stores it in the group or person message store by contact type,
 * and posts a notice with code 104 on BizRxBus.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;

/**
 * A file message whose upload failed: it is stored as not sent and the chat is told (104).
 */
public class SendMessageProcessor extends BaseHandler<MessageInfo, Void> {

    @Override
    public Void handle(MessageInfo message) {
        // Set before conversion: the converters store sendStatus as true only for
        // SEND_STATUS_SUCCESS, so the stored row gets false.
        message.setSendStatus(MessageInfo.SEND_STATUS_FAILED);
        // Contact type 1 matches the value that MessageConverter.toMessageInfo gives group rows;
        // anything else is treated as a person message.
        if (message.getContactType() == 1) {
            getGroupMessageService().addOrUpdate(MessageConverter.toGroupMessage(message));
        } else {
            getPersonMessageService().addOrUpdate(MessageConverter.toPersonMessage(message));
        }
        // The notice is posted with MessageType2.UNKNOWN, and the code 104 travels inside the
        // MessageModel with the message.
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(104, message)));
        return null;
    }
}
