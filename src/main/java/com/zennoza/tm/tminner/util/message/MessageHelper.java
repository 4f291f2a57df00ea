package com.zennoza.tm.tminner.util.message;

import com.zennoza.tm.tminner.R;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the chat list shows a message: its text, the tip of a system row, and the rows it takes.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /** The bubble's text (emoji codes are drawn by the view). */
    public static String getShowText(MessageInfo message) {
        return message == null || message.getMessage() == null ? "" : message.getMessage();
    }

    /** The text of a system row; a recalled message says who recalled it. */
    public static String getTipText(MessageInfo message) {
        if (message.getMsgType() == MTMessageType.SELF_REVOKE_MESSAGE) {
            return MTSDKCore.getDefault().getAppContext().getString(R.string.tm_sdk_msg_revoke_self);
        } else if (message.getMsgType() == MTMessageType.REVOKE_MESSAGE) {
            return MTSDKCore.getDefault().getAppContext().getString(R.string.tm_sdk_msg_revoke_other);
        }
        return getShowText(message);
    }

    /** The rows of one message: one each. */
    public static List<MessageInfo> toMessageList(MessageInfo message) {
        return message == null ? new ArrayList<MessageInfo>() : new ArrayList<MessageInfo>(Collections.singletonList(message));
    }

    public static List<MessageInfo> convertList(List<MessageInfo> messages) {
        List<MessageInfo> rows = new ArrayList<MessageInfo>();
        if (messages != null) {
            for (MessageInfo message : messages) {
                rows.addAll(toMessageList(message));
            }
        }
        return rows;
    }
}
