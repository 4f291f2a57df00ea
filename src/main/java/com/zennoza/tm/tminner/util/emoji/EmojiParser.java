package com.zennoza.tm.tminner.util.emoji;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.emoji.MessageTextFormatter;

/**
 * A group message's text with its mentions written as the members' names.
 */
public class EmojiParser {

    public static CharSequence parse(MessageInfo msg) {
        return MessageTextFormatter.replaceAtMentions(msg);
    }
}
