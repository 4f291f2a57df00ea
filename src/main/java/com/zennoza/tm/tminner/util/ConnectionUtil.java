package com.zennoza.tm.tminner.util;

import com.zennoza.tm.tminner.mtcore.MTCoreService;

/**
 * Connection steps shared by the requests.
 */
public class ConnectionUtil {

    /**
     * Before a reconnect: a sync that the lost connection cut off is over, so the next SyncNotify
     * starts a new one.
     */
    public static void prepareReconnect() {
        MTCoreService.getService().getTcpService().clearSyncing();
    }
}
