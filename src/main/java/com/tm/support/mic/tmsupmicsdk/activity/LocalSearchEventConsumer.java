/*
 * Consumer that forwards each non-null TMessageEvent, together with the activity, to the
 * activity's config. Events are ignored while config is null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class LocalSearchEventConsumer implements Consumer<TMessageEvent> {
    final LocalSearchConversionActivity activity;

    LocalSearchEventConsumer(LocalSearchConversionActivity conversationLocalSearchActivity) {
        this.activity = conversationLocalSearchActivity;
    }
    @Override
    public void accept(@NonNull TMessageEvent messageEvent) throws Exception {
        if(messageEvent != null){
            // config is read when each event arrives, so events that come before it is set are
            // dropped rather than queued.
            if(activity.config != null)
                activity.config.onMessageEvent(activity,messageEvent);
        }
    }
}
