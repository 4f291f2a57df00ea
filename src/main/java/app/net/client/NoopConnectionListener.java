/*
 * Default listener ReconnectClient uses until one is configured; it ignores every event and never
 * resets the retry count.
 */
package app.net.client;

/**
 * 没有实现
 */
class NoopConnectionListener implements ConnectionListener {

    final ReconnectClient client;

    NoopConnectionListener(ReconnectClient client) {
        this.client = client;
    }

    @Override
    public void onConnected(String host, int port) {
    }

    @Override
    public boolean shouldResetRetry(String host, int port, int retryCount) {
        // With false, ReconnectTask stops rescheduling once retries exceed the limit.
        return false;
    }

    @Override
    public void onConnecting(String host, int port) {
    }
}
