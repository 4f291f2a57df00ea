package com.tm.support.mic.tmsupmicsdk.event;

import com.tm.support.mic.tmsupmicsdk.model.NetworkStateModel;

/**
 * The IM connection's state as the conversation list reads it (the same states as
 * NetworkStateModel.ConnectState).
 */
public class ConnectStateEvent {

    public enum State {
        CONNECT_START, CONNECTED_WIFI, CONNECT_MOBILE, CONNECT_FETCH_BEGIN, CONNECT_FETCH_END, LOST_CONNECT,
        CONNECT_FETCH_TIMEOUT
    }

    private final NetworkStateModel.ConnectState state;

    public ConnectStateEvent(NetworkStateModel.ConnectState state) {
        this.state = state;
    }

    /** null while no state is known. */
    public State getState() {
        return state == null ? null : State.valueOf(state.name());
    }
}
