/*
 * Callback for a ChatListTranslateTask that does not touch views itself. Success and error are
 * each wrapped in a task and posted to the activity's handler, which runs the UI work.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.translate.TranslateCallback;

class ChatListTranslateListener implements TranslateCallback {
    ChatListTranslateListener(ChatListTranslateTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        owner.activity.handler.post(new ChatListTranslateResultTask(this, response));
    }

    @Override
    public void onError(String errorMsg) {
        owner.activity.handler.post(new ChatListTransNetErrorTask(this));
    }

    final ChatListTranslateTask owner;
}
