/*
 * Logs each network event's type name, then passes that type to the fragment's onNetworkChanged;
 * the log line calls name() first, so a null type throws before the hand-off.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;

class NetworkChangeConsumer implements io.reactivex.functions.Consumer<NetworkEvent> {
    final ConversationFragment host;

    NetworkChangeConsumer(ConversationFragment host) {
        this.host = host;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull NetworkEvent event) throws Exception {
        host.logger.infoMessage("网络变化了, type:" + event.getEventType().name());
        NetworkEvent.EVENTTYPE eventType = event.getEventType();
        host.onNetworkChanged(eventType);
    }
}
