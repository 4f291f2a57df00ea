package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.task.BaseHandler;

/**
 * The number of unread messages over all conversations.
 */
public class UnreadCountTask extends BaseHandler<Object, Integer> {

    @Override
    public Integer handle(Object ignored) {
        return MTCoreData.getDefault().getAllConversationInfoModel().allUnreadCount();
    }
}
