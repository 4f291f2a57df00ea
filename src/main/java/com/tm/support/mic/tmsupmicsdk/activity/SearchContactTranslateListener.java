/*
 * Callback for a ChatListTranslateTaskWithInfo. Success and error are each wrapped in a task and
 * posted to the owning ChatListActivity's handler, rather than touching views in the callback.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.tm.support.mic.tmsupmicsdk.translate.TranslateCallback;

class SearchContactTranslateListener implements TranslateCallback {
    SearchContactTranslateListener(ChatListTranslateTaskWithInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        owner.activity.handler.post(new SearchContactTranslateResultTask(this, response));
    }

    @Override
    public void onError(String errorMsg) {
        owner.activity.handler.post(new SearchContactTransNetErrorTask(this));
    }

    final ChatListTranslateTaskWithInfo owner;
}
