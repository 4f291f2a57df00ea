package com.zennoza.tm.tminner.util.emoji;

import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.emoji.MessageTextFormatter;

import java.util.List;

/**
 * The readable text of a message of pictures and text: each picture mark becomes its label.
 */
public class PicTextFormatter {

    public static String getText(MessageInfo item) {
        return item.getMessage() == null ? "" : item.getMessage();
    }

    public static String format(String text, List<MessageMeta.MultiMediaDescriptor> multiMedias) {
        return MessageTextFormatter.replaceMediaPlaceholders(text, multiMedias);
    }
}
