/*
 * Callbacks the reconnect logic invokes around connection attempts and at the retry limit.
 */
package app.net.client;

public interface ConnectionListener {

    void onConnected(String host, int port); // 连接成功

    boolean shouldResetRetry(String host, int port, int retryCount);

    void onConnecting(String host, int port);

}
