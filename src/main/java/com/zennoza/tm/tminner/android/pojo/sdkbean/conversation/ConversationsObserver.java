package com.zennoza.tm.tminner.android.pojo.sdkbean.conversation;

import java.util.List;

/**
 * Told when the conversation list changed.
 */
public interface ConversationsObserver {

    void onUpdateConversation(List<ConversationInfoModel> conversations);
}
