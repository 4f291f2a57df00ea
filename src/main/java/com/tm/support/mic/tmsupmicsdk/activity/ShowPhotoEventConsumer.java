/*
 * Forwards message events, along with the activity, to the photo activity's sessionManager. Null
 * events are dropped, as are any that arrive while sessionManager is null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ShowPhotoEventConsumer implements Consumer<TMessageEvent> {
    ShowPhotoEventConsumer(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull TMessageEvent event) throws Exception {
        if (event == null) {
            return;
        }
        if (activity.sessionManager == null) {
            return;
        }
        activity.sessionManager.onMessageEvent(activity, event);
    }

    final ShowPhotoActivity activity;
}
