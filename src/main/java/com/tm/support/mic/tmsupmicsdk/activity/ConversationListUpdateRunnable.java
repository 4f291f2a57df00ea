package com.tm.support.mic.tmsupmicsdk.activity;

import com.prirator.android.lib.util.StringUtils2;

import java.util.List;

class ConversationListUpdateRunnable implements Runnable {

    final ConversationFragment owner;
    final List list;

    ConversationListUpdateRunnable(ConversationFragment owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        // An empty or failing list keeps the conversations already shown instead of clearing them.
        if (StringUtils2.isNotNull((Object) list) && list.size() > 0) {
            owner.showConversations(list);
        }
    }
}
