/*
 * Forwards message events, together with the activity, to the record search activity's config.
 * Null events are dropped, as are any that arrive while config is null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class RecordSearchEventConsumer implements Consumer<TMessageEvent> {
    RecordSearchEventConsumer(RecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull TMessageEvent event) throws Exception {
        if (event == null) {
            return;
        }
        if (activity.config == null) {
            return;
        }
        activity.config.onMessageEvent(activity, event);
    }

    final RecordSearchActivity activity;
}
