package cn.pelmelix.utils;

import android.content.Context;

import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.R;
import cn.pelmelix.model.TMXyzMessage;

/**
 * A chat message as one line of text for the app's notices outside the chat: its text, or
 * "[Picture]" / "[Voice]" for those.
 */
public class TMXyzMessageUtils {

    public static String getContent(TMXyzMessage msg) {
        Context context = PELMELIXCore.getInstance().getContext();
        switch (msg.getMsgType()) {
            case TMXyzMessage.MSG_TYPE_PIC:
                return context.getString(R.string.tm_msg_picture);
            case TMXyzMessage.MSG_TYPE_AUDIO:
                return context.getString(R.string.tm_msg_voice);
            default:
                return msg.getTxtMsg() == null ? "" : msg.getTxtMsg();
        }
    }

    /**
     * The same line with the faces' brackets taken off, as the message dialog shows it.
     */
    public static String showMsgContent(TMXyzMessage msg) {
        return AudioPlayerManager.stripFaceTags(getContent(msg));
    }
}
