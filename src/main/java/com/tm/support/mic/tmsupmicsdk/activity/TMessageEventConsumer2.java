/*
 * Forwards each message event from an RxJava stream to the fragment's chat configuration, passing
 * the hosting activity as context; null events, or a missing configuration, are dropped without
 * error.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TMessageEventConsumer2 implements Consumer<TMessageEvent> {

    final ConversationFragment owner;

    TMessageEventConsumer2(ConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(@NonNull TMessageEvent event) throws Exception {

        if (event == null) {
            return;
        }

        if (owner.chatConfig == null) {
            return;
        }

        owner.chatConfig.onMessageEvent(owner.getActivity(), event);
    }
}
