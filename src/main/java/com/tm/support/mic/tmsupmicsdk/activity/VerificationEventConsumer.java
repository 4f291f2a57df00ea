package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

/**
 * Events are dropped while either the event or the activity's appConfig is null.
 */
class VerificationEventConsumer implements i.b.f.g_2<TMessageEvent> {

    final VerificationActivity activity;

    VerificationEventConsumer(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@i.b.b.f_2 TMessageEvent event) throws Exception {
        if (event != null && activity.appConfig != null) {
            activity.appConfig.onMessageEvent(activity, event);
        }
    }
}
