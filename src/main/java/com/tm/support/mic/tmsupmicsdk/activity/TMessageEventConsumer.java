/*
 * Forwards each non-null TMessageEvent from the bus to the presenter from ListenerHolder, passing
 * the activity along. It is subscribed only between onResume and onPause.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TMessageEventConsumer implements Consumer<TMessageEvent> {
    final ChatSettingActivity activity;

    TMessageEventConsumer(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull TMessageEvent tMessageEvent) throws Exception {
        if (tMessageEvent != null) {
            // Events are dropped when no presenter was registered.
            if (activity.chatPresenter != null) {
                activity.chatPresenter.onMessageEvent(activity, tMessageEvent);
            }
        }
    }
}
