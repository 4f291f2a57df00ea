package com.zennoza.tm.tminner.android.pojo.sdkInterface;

import android.text.SpannableString;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;

/**
 * Turns group system notices and picture-and-text messages into the text the chat shows.
 */
public interface GroupSysNoticeParser {

    String parse(MessageInfo messageInfo);

    SpannableString handlerExpression(String text);

    String parsePicAndText(MessageInfo item);
}
