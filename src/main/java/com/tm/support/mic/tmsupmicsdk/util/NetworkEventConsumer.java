/*
 * Each NetworkEvent is first re-posted on BizRxBus inside a type 3000 TMessageEvent. It is then
 * mapped to the ConnectState of the same name and stored in the hub's connectState. Finally that
 * state is published on EventBus as a NetworkStateModel, so EventBus subscribers see the hub's
 * state after every network event.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.task.MessageType2;
import com.tm.support.mic.tmsupmicsdk.model.NetworkStateModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 将网络事件转换为连接状态并通过 EventBus 发出
 */
class NetworkEventConsumer implements Consumer<NetworkEvent> {
    final RxEventHub hub;

    NetworkEventConsumer(RxEventHub hub) {
        this.hub = hub;
    }

    @Override
    public void accept(@NonNull NetworkEvent networkEvent) throws Exception {
        this.hub.logger.info("网络变化了, type:" + networkEvent.getEventType().name());
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new TMessageEvent(3000, networkEvent)));
        // An event type with no branch below leaves connectState as it was. The post then repeats
        // the previous state, or null if no handled event has arrived yet.
        NetworkEvent.EVENTTYPE eventtype = networkEvent.getEventType();
        if (eventtype == NetworkEvent.EVENTTYPE.CONNECT_START) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECT_START;
        } else if (eventtype == NetworkEvent.EVENTTYPE.CONNECT_FETCH_BEGIN) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECT_FETCH_BEGIN;
        } else if (eventtype == NetworkEvent.EVENTTYPE.CONNECT_FETCH_END) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECT_FETCH_END;
        } else if (eventtype == NetworkEvent.EVENTTYPE.CONNECT_MOBILE) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECT_MOBILE;
        } else if (eventtype == NetworkEvent.EVENTTYPE.CONNECTED_WIFI) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECTED_WIFI;
        } else if (eventtype == NetworkEvent.EVENTTYPE.LOST_CONNECT) {
            this.hub.connectState = NetworkStateModel.ConnectState.LOST_CONNECT;
        } else if (eventtype == NetworkEvent.EVENTTYPE.CONNECT_FETCH_TIMEOUT) {
            this.hub.connectState = NetworkStateModel.ConnectState.CONNECT_FETCH_TIMEOUT;
        }
        // Posted for every event, even when the state did not change.
        EventBus.getDefault().post(new NetworkStateModel(this.hub.connectState));
    }
}
