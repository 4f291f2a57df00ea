/*
 * Watchdog run on the client's scheduler: each run reconnects when the link is down, then
 * reschedules itself after the retry interval until the client is closed or retries run out and
 * the listener declines a reset. Exceptions from any step are swallowed and scheduling proceeds by
 * the same rules.
 */
package app.net.client;

import java.util.concurrent.TimeUnit;

class ReconnectTask implements Runnable {
    final ReconnectClient client;

    ReconnectTask(ReconnectClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            if (client.isConnected()) {
                // A return here still runs the finally block, so a healthy connection is rechecked
                // every interval.
                return;
            }

            if (client.channel != null) {
                client.channel.close();
            }

            client.listener.onConnecting(client.address.getHostName(), client.address.getPort());

            if (!client.config.isReconnectEnabled()) {
                // With reconnect disabled the task keeps polling but makes no attempt, and
                // retryCount stays unchanged.
                return;
            }

            client.connect();
            // Incremented after each attempt and set back to 0 on success.
            client.retryCount++;

            if (client.isConnected()){
                client.retryCount = 0;
                client.listener.onConnected(client.address.getHostName(), client.address.getPort());
            }
        } catch (Throwable e) {
            // 出现异常时仍按下面的策略继续调度重连
        } finally {
            // Example with getMaxRetries() 3: the fourth failed attempt makes retryCount 4, 3 < 4
            // holds, and the listener decides; NoopConnectionListener answers false and scheduling
            // ends. A closed client stops without asking.
            boolean resetRetry = false;
            // 如果连接被主动断开了，或 超出重连次数限制
            if (client.closed || client.config.getMaxRetries() < client.retryCount) {
                if (!client.closed && client.listener != null) {
                    resetRetry = client.listener.shouldResetRetry(client.address.getHostName(), client.address.getPort(), client.retryCount);
                }
                if (resetRetry) {
                    // 重新开始计数
                    client.retryCount = 0;
                } else {
                    return;
                }
            }

            client.scheduler.schedule(this, client.config.getRetryIntervalMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
