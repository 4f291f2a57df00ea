/*
 * Event posted on connection changes; the constructor fixes one EVENTTYPE and the getter returns
 * it.
 */
package com.zennoza.tm.tminner.android.pojo.viewmodel.network;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;

/**
 * A change of the IM connection or of the device's network.
 */
public class NetworkEvent implements AbstractModel {

    /**
     * FetchMessageMonitorTask posts CONNECT_FETCH_END once every pending friend, group and
     * official-account fetch has come back.
     */
    public enum EVENTTYPE {
        CONNECT_START, CONNECT_FETCH_BEGIN, CONNECT_FETCH_END, CONNECT_FETCH_TIMEOUT, LOST_CONNECT, CONNECTED_WIFI, CONNECT_MOBILE
    }

    private final EVENTTYPE eventType;

    public NetworkEvent(EVENTTYPE eventType) {
        this.eventType = eventType;
    }

    public EVENTTYPE getEventType() {
        return eventType;
    }
}
