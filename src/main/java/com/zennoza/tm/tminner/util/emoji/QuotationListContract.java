package com.zennoza.tm.tminner.util.emoji;

import com.zennoza.tm.tminner.emoji.MessageTextFormatter;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

/**
 * A text that quotes another message starts with the quoted text between 「 and 」. These read
 * that part, strip it, and give a conversation's last-message line.
 */
public class QuotationListContract {
    private static final String OPEN = "「";
    private static final String CLOSE = "」";

    /** The quoted part of the text, or "" when it quotes nothing. */
    public static String getQuotedText(String text) {
        if (text == null || !text.startsWith(OPEN) || text.indexOf(CLOSE) < 0) {
            return "";
        }
        return text.substring(OPEN.length(), text.indexOf(CLOSE));
    }

    /** The text after its quoted part. */
    public static String removeQuotedText(String text) {
        if (getQuotedText(text).isEmpty() && (text == null || !text.startsWith(OPEN + CLOSE))) {
            return text;
        }
        return text.substring(text.indexOf(CLOSE) + CLOSE.length()).trim();
    }

    /** The line a conversation list shows for its last message (group ones name their sender). */
    public static String buildLastMsgText(MessageInfo msgInfo) {
        Integer contactType = msgInfo.getContactType();
        return MessageTextFormatter.formatMessageText(contactType == null ? 0 : contactType, msgInfo, true);
    }
}
