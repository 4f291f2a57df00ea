package com.zennoza.tm.tminner.util.emoji;

import com.zennoza.tm.tminner.emoji.MessageTextFormatter;

/**
 * A stored text with its emoji codes as their labels ("/:kx" becomes "[开心]"), unless keepCodes.
 */
public class EmojiConverter {

    public static String convert(String text, boolean keepCodes) {
        if (text == null || keepCodes) {
            return text == null ? "" : text;
        }
        return MessageTextFormatter.replaceEmojiCodes(text);
    }
}
