/*
 * Holds one shared HttpConfig built with 10-second connect, read and write timeouts and a cookie
 * jar that reads app-wide cookies.
 */
package com.britevik.buyers.activity.network;

import network.http.client.HttpConfig;

public class ClientManager {

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the
     * instance lazily and only once.
     */
    private static class SingletonHolder {
        private static final ClientManager INSTANCE = new ClientManager();
    }

    public static ClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HttpConfig client;
    private static final long TIMEOUT_MS = 10000;

    private ClientManager() {
        client = new HttpConfig.Builder()
                .setConnectTimeout(TIMEOUT_MS)
                .setReadTimeout(TIMEOUT_MS)
                .setWriteTimeout(TIMEOUT_MS)
                .setCookieJar(new CookieJarAdapter(this))
                .build();
    }

    public HttpConfig getClient(){
        return client;
    }
}
