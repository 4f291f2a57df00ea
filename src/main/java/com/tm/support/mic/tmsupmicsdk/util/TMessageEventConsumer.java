package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import i.b.b.f_2;
import i.b.f.g_2;

class TMessageEventConsumer implements g_2<TMessageEvent> {
    final RxEventHub hub;

    TMessageEventConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@f_2 TMessageEvent tMessageEvent) throws Exception {
        // A null event does not clear lastEvent; use clearLastEvent for that.
        if (tMessageEvent != null) {
            this.hub.lastEvent = tMessageEvent;
        }
    }
}
