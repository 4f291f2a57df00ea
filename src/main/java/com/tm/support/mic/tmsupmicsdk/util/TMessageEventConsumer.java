/*
 * Keeps the latest TMessageEvent from the bus in the hub's lastEvent, where getLastEvent reads it
 * and clearLastEvent resets it. Each new event overwrites the previous one.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class TMessageEventConsumer implements Consumer<TMessageEvent> {
    final RxEventHub hub;

    TMessageEventConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull TMessageEvent tMessageEvent) throws Exception {
        if (tMessageEvent != null) {
            this.hub.lastEvent = tMessageEvent;
        }
    }
}
