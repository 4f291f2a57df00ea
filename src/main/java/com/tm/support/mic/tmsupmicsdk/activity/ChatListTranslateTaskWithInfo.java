/*
 * Like ChatListTranslateTask, but it also carries the MessageInfo being translated and uses
 * SearchContactTranslateListener. That listener's result task saves the translation onto this
 * message and updates its status in the ChatListActivity.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.tm.support.mic.tmsupmicsdk.translate.TranslateClient;

class ChatListTranslateTaskWithInfo implements Runnable {
    ChatListTranslateTaskWithInfo(ChatListActivity activity, TranslateClient service, String message, String from, String to, MessageInfo info) {
        this.activity = activity;
        this.service = service;
        this.message = message;
        this.from = from;
        this.to = to;
        this.info = info;
    }

    @Override
    public void run() {
        service.translate(message, from, to, new SearchContactTranslateListener(this));
    }

    final ChatListActivity activity;
    final TranslateClient service;
    final String message;
    final String from;
    final String to;
    final MessageInfo info;
}
