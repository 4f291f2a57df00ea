/*
 * Orders conversation models by their stored conversation's timestamp, larger first, for sorting
 * the list.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.conversation;

import java.util.Comparator;

/**
 * The newest conversation first.
 */
public class ConversationComparator implements Comparator<ConversationInfoModel> {

    @Override
    public int compare(ConversationInfoModel a, ConversationInfoModel b) {
        // A null timestamp counts as 0, which puts undated conversations after any with a positive
        // timestamp.
        long ta = a.getConversation().getTimestamp() == null ? 0 : a.getConversation().getTimestamp();
        long tb = b.getConversation().getTimestamp() == null ? 0 : b.getConversation().getTimestamp();
        return Long.compare(tb, ta);
    }
}
