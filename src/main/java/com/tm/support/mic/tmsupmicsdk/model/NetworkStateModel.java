/*
 * Carries one ConnectState value as an AbstractModel, so a connection change can be passed around
 * as a model object. setState can replace the state after construction.
 */
package com.tm.support.mic.tmsupmicsdk.model;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

public class NetworkStateModel implements AbstractModel {
    ConnectState state;

    public NetworkStateModel(ConnectState state) {
        this.state = state;
    }

    public enum ConnectState {
        CONNECT_START,
        CONNECTED_WIFI,
        CONNECT_MOBILE,
        CONNECT_FETCH_BEGIN,
        CONNECT_FETCH_END,
        CONNECT_FETCH_TIMEOUT,
        LOST_CONNECT;
    }

    public ConnectState getState() {
        return state;
    }

    public void setState(ConnectState state) {
        this.state = state;
    }
}
