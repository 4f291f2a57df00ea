/*
 * Wraps a ReconnectClient for a secure, head-plus-body framed connection to a list of server
 * addresses, and relays connection state to the app callback from AppHolder and to registered
 * ConnectionListeners. The constructor passes this object to the transport as its reconnect
 * listener and turns auto-connect off, so nothing connects until connect() or reconnectIfNeeded()
 * runs. The reconnectEnabled flag is separate from the transport's own reconnect setting. It gates
 * listener notification in onConnected and the result of shouldResetRetry. Sends go out only while
 * the client reports a connection.
 */
package app.net.tcp;

import app.bizcallback.AppConfig;
import app.net.message.codec.TMMessageCodec;
import net.renvanix.ChannelEventListener;
import net.renvanix.FrameMode;
import net.renvanix.TransportConfig;
import app.net.client.ReconnectClient;
import app.net.client.ServerAddress;
import app.net.message.TMMessage;
import app.session.AppHolder;
import app.bizcallback.util.ByteFormatter;
import app.bizcallback.util.LogFormatter;
import app.bizcallback.util.Logger2;
import io.netty.channel.Channel;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class TcpConnection implements app.net.client.ConnectionListener {

  /**
   * Seconds added to the response timeout to form the idle limit.
   */
  public static final int TIMEOUT_PADDING_SECONDS = 15;

  /**
   * Heartbeat interval of 20 seconds.
   */
  private static final long IDLE_TIMEOUT_MS = 20 * 1000;

  private ReconnectClient client;

  /**
   * Told onDisconnected when a connection attempt begins, and onConnected when the client connects
   * while reconnectEnabled is true.
   */
  private List<ConnectionListener> listeners = new LinkedList<>();

  /**
   * Only this flag changes at runtime; the transport's own reconnect option stays on.
   */
  private boolean reconnectEnabled = true;

  private TransportConfig options = new TransportConfig();

  public TcpConnection(String[] serverIps, long timeoutMillis, ScheduledExecutorService scheduler, ChannelEventListener listener) {
    // 报文编码方式为头+消息体模式
    this.options.setFrameMode(FrameMode.HEAD_BODY_BASED);
    this.options.setScheduler(scheduler);
    // 失败重连策略：启用重连
    this.options.setReconnectEnabled(true);
    // 心跳检测间隔时间
    this.options.setHeartbeatIntervalMillis(IDLE_TIMEOUT_MS);
    // 连接事件监听器
    this.options.setReconnectListener(this);
    this.options.setAutoConnect(false);
    this.options.setSecure(true);
    this.options.setResponseTimeoutMillis(timeoutMillis);
    // The cast applies to timeoutMillis before the division, so 30000 ms gives 30 + 15 = 45; any
    // sub-second remainder is dropped.
    this.options.setIdleLimit((int) timeoutMillis / 1000 + TIMEOUT_PADDING_SECONDS);
    // 报文编码及解码器
    this.options.setCodec(TMMessageCodec.getInstance());
    this.options.setChannelEventListener(listener);
    // Builds the addresses in the same order as serverIps; only the first is logged.
    ServerAddress[] ips = new ServerAddress[serverIps.length];
    int i = 0;
    for (String serverIp : serverIps) {
      ips[i] = new ServerAddress(serverIp);
      i++;
    }
    if (serverIps.length > 0) {
      Logger2.info(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CONNECT, "server ip, result=%s", serverIps[0]));
    }
    this.client = new ReconnectClient(options, ips);
  }

  public void setReconnectEnabled(boolean reconnectEnabled) {
    this.reconnectEnabled = reconnectEnabled;
  }

  /**
   * Restarts the client from scratch and tells the app callback the outcome, but not the
   * ConnectionListeners. It is synchronized with reconnectIfNeeded, so two restarts cannot
   * interleave.
   */
  public synchronized boolean connect() {
    this.client.stop();
    boolean result = this.client.start();
    Logger2.info(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CONNECT, "%s, result=%s", client.getAddress(), result));
    if (result) {
      notifyConnected();
    } else {
      notifyDisconnected();
    }
    return result;
  }

  public boolean isReconnectEnabled() {
    return this.reconnectEnabled;
  }

  public boolean isConnected() {
    return this.client.isConnected();
  }

  /**
   * Reports the current network type's name, then the connection. Any Throwable from the app
   * callback is swallowed, so a failing callback cannot break connection handling.
   */
  public void notifyConnected() {
    try {
      AppHolder.getService().getCallback().privateNetworkChanged(AppConfig.getNetType().name());
      AppHolder.getService().getCallback().privateConnected();
    } catch (Throwable e) {
    }
  }

  public void notifyDisconnected() {
    try {
      AppHolder.getService().getCallback().privateDisconnected();
    } catch (Throwable e) {
    }
  }

  /**
   * When already connected, it repeats the connected notifications and listener calls. Otherwise,
   * with reconnect enabled, it connects; on success the app callback is notified twice, once by
   * connect and once by onConnected.
   */
  public synchronized void reconnectIfNeeded() {
    if (isConnected()) {
      notifyConnected();
      onConnected(client.getAddress().getHostName(), client.getAddress().getPort());
      return;
    }
    if (!isReconnectEnabled()) {
      return;
    }
    boolean rs = this.connect();
    if (rs) {
      onConnected(client.getAddress().getHostName(), client.getAddress().getPort());
    }
  }

  /**
   * Stops the client without changing reconnectEnabled or notifying anyone.
   */
  public void disconnect() {
    client.stop();
    Logger2.info(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CLOSE, "%s", client.getAddress()));
  }

  /**
   * The log line is written after trySend is called, and its outcome is not checked. A send while
   * disconnected also tells the app callback it is disconnected.
   */
  public void send(TMMessage message) {
    if (client != null && client.isConnected()) {
      client.getSender().trySend(message);
      Logger2.info(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.PACKET, LogFormatter.LogAction.SEND, LogFormatter.headBodyFormat(), message.getHead(), ByteFormatter.format(message.getBody())));
    } else {
      Logger2.warn(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.PACKET, LogFormatter.LogAction.SEND, "disconnected %s", client.getAddress()));
      notifyDisconnected();
    }
  }

  /**
   * Treats the start of a connection attempt as a disconnection: it logs it and calls
   * onDisconnected on each listener, whatever reconnectEnabled is.
   */
  @Override
  public void onConnecting(String host, int port) {
    Logger2.warn(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.NET_STAT, "%s:%s disconnected", host, port));
    for (ConnectionListener lis : listeners) {
      lis.onDisconnected();
    }
  }

  /**
   * Unlike send(TMMessage), a send while disconnected is only logged.
   */
  public void send(byte[] data) {
    if (client != null && client.isConnected()) {
      client.getSender().trySend(data);
      Logger2.info(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.PACKET, LogFormatter.LogAction.SEND, "%s", ByteFormatter.format(data)));
    } else {
      Logger2.warn(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.PACKET, LogFormatter.LogAction.SEND, "disconnected %s", client.getAddress()));
    }
  }

  /**
   * Also called directly by reconnectIfNeeded. With reconnectEnabled false, nothing is notified
   * beyond the log line.
   */
  @Override
  public void onConnected(String host, int port) {
    Logger2.warn(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.NET_STAT, "%s:%s reconnected", host, port));
    if (isReconnectEnabled()) {
      notifyConnected();
      for (ConnectionListener lis : listeners) {
        lis.onConnected();
      }
    }
  }

  /**
   * Returns true only when some network is present, reconnectEnabled is true and the client is not
   * connected; the log labels this same value "stop retry".
   */
  @Override
  public boolean shouldResetRetry(String host, int port, int retry) {
    // 无网络连接时，服务已经断开，无需再行重试
    boolean stop = AppConfig.getNetType() != AppConfig.NetworkType.NULL && isReconnectEnabled() && !client.isConnected();
    Logger2.warn(TcpConnection.class.getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CONNECT, "%s:%s %s, stop retry:%s", host, port, retry, stop));
    return stop;
  }

  /**
   * Listeners are kept in a plain list, so adding the same one twice makes it notified twice.
   */
  public void addListener(ConnectionListener lis) {
    listeners.add(lis);
  }

  /**
   * Delegates to the client, so channel handlers can check whether a channel belongs to the live
   * connection.
   */
  public boolean isCurrentChannel(Channel channel) {
    return client.isCurrentChannel(channel);
  }

}
