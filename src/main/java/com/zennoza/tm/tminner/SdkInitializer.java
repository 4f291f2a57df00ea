package com.zennoza.tm.tminner;

import com.zennoza.tm.tminner.connection.TcpConnectionManager;
import com.zennoza.tm.tminner.mtcore.MTCoreService;

/**
 * Runs once the SDK's service is bound: gives the connection the servers of the configuration
 * and connects.
 */
public final class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        TcpConnectionManager tcp = MTCoreService.getService().getTcpService();
        tcp.setServers(AppFlags.getServerHosts());
        InitHelper.getDefault().setFirstLoad(true);
        tcp.connect();
    }
}
