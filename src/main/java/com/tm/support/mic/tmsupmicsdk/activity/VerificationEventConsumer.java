/*
 * Forwards each TMessageEvent from an RxJava stream to the verification activity's appConfig,
 * ignoring null events and doing nothing while appConfig is null.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

class VerificationEventConsumer implements io.reactivex.functions.Consumer<TMessageEvent> {

    final VerificationActivity activity;

    VerificationEventConsumer(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull TMessageEvent event) throws Exception {
        if (event != null && activity.appConfig != null) {
            activity.appConfig.onMessageEvent(activity, event);
        }
    }
}
