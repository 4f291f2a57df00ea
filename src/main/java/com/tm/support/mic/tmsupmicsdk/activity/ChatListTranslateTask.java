/*
 * When run, starts one translation of message with the given from and to values. The client gets a
 * ChatListTranslateListener holding this task, so the result can reach the activity's handler and
 * operation panel.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.translate.TranslateClient;

class ChatListTranslateTask implements Runnable {
    ChatListTranslateTask(ChatListActivity activity, TranslateClient service, String message, String from, String to) {
        this.activity = activity;
        this.service = service;
        this.message = message;
        this.from = from;
        this.to = to;
    }

    @Override
    public void run() {
        service.translate(message, from, to, new ChatListTranslateListener(this));
    }

    final ChatListActivity activity;
    final TranslateClient service;
    final String message;
    final String from;
    final String to;
}
