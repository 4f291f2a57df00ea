/*
 * Keeps one TCP connection to one of several servers, moving to the next server on each attempt.
 * start() connects once and, on success, schedules ReconnectTask, which then rechecks the link and
 * reconnects on the scheduler; connect() and stop() are synchronized on the client. Each connect()
 * discards the previous channel and event loop group and builds a fresh bootstrap and group.
 * channel, address, retryCount and closed are read directly by ChannelSender, ReconnectTask and
 * PipelineInitializer.
 */
package app.net.client;

import net.renvanix.TransportConfig;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReconnectClient {

    /**
     * Tried in insertion order by nextAddress; it must hold at least one server before the first
     * connect, or servers.get throws.
     */
    private final List<ServerAddress> servers = new ArrayList();

    private io.netty.bootstrap.Bootstrap bootstrap; // 注意，每次重连都 需要新建 bootstrap...系统关闭时请调用 group.shutdownGracefully() 进行回收
    final TransportConfig config;
    /**
     * Replaced on each successful connect; ChannelSender and isConnected read this field on every
     * call, so they follow the newest channel.
     */
    Channel channel;

    private boolean connected; // 仅用于获取 connected 状态，动态 查看 connected 状态，请调用 isConnected();
    private MessageSender sender;

    /**
     * Address of the latest attempt, set even when it fails; ReconnectTask reports it to the
     * listener.
     */
    InetSocketAddress address;

    private int serverIndex = 0;
    ConnectionListener listener = new NoopConnectionListener(this); // 用户监听
    boolean closed = false;
    /**
     * Incremented and reset by ReconnectTask and compared there with getMaxRetries().
     */
    int retryCount = 0;

    ScheduledExecutorService scheduler;
    /**
     * Added last to every pipeline: the config's handler, or else a HeartbeatHandler.
     */
    ChannelHandler handler;
    /**
     * A group passed to the constructor is shut down at the first connect and replaced by a
     * one-thread group created here.
     */
    private EventLoopGroup group;
    private ScheduledFuture<?> reconnectFuture;
    /**
     * True only when the scheduler was created here; only then does stop() shut it down and
     * start() recreate it.
     */
    private boolean ownScheduler;

    public ReconnectClient(final TransportConfig config, final ServerAddress... servers) {
        this(config, null, servers);
    }

    public ReconnectClient(final TransportConfig config, final EventLoopGroup group, final ServerAddress... servers) {
        this.config = config;
        if (config.getConnectionListener() != null) {
            this.listener = config.getConnectionListener();
        }

        // A scheduler from the config is used as given and never shut down by the client.
        if (config.getScheduler() != null) {
            this.scheduler = config.getScheduler();
        } else {
            this.scheduler = Executors.newScheduledThreadPool(1);
            this.ownScheduler = true;
        }

        for (ServerAddress addr : servers) {
            addServer(addr);
        }

        this.handler = config.getHandler();
        if (this.config.getHandler() == null) {
            this.handler = new HeartbeatHandler(config);
        }
        this.group = group;
    }

    /**
     * One attempt against the next server, skipped when closed; the outcome is seen through
     * isConnected().
     */
    final synchronized void connect() {
        if (closed) {
            return;
        }
        address = nextAddress();
        createBootstrap(); // 创建 bootstrap
        try {
            ChannelFuture future = bootstrap.connect(address);
            // await returns after getConnectTimeoutMillis() even if the attempt has not finished,
            // and isSuccess() is then false.
            future.await(config.getConnectTimeoutMillis());

            connected = future.isSuccess();
            if (connected && ((InetSocketAddress)future.channel().remoteAddress()).getPort() == 0) { // 远端端口为0时也会被判定为连接成功，此处规避这种情况
                future.channel().close();
                connected = false;
                return;
            }

            if (connected) {
                // 记录通道信息
                this.channel = future.channel();
                this.sender = new ChannelSender(this);
            } else {
                // On failure the channel kept from the last success, if any, is closed.
                if (this.channel != null) {
                    this.channel.close();
                }
            }
        } catch (InterruptedException e) {
            // connect.await 被中断了
            connected = false;
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    private InetSocketAddress nextAddress() {
        // Round robin: with two servers successive calls pick 0, 1, 0, 1; wrapping before the read
        // means servers added later are still reached.
        if (serverIndex >= servers.size()) {
            serverIndex = 0;
        }
        ServerAddress server = servers.get(serverIndex++);
        return new InetSocketAddress(server.getHost(), server.getPort());
    }

    private void createBootstrap() {
        // Closes the channel of the previous bootstrap before replacing it.
        if (bootstrap != null) {
            if (channel != null) {
                channel.close();
            }
            bootstrap = null;
        }

        // Each attempt shuts down the previous group, releasing its thread, and uses a new group
        // with one event loop thread.
        if (group != null) {
            group.shutdownGracefully();
        }
        group = new NioEventLoopGroup(1);

        bootstrap = new io.netty.bootstrap.Bootstrap();
        // Receive and send buffer sizes come from getMaxFrameLength() and getWriteBufferLimit().
        bootstrap.group(group)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_RCVBUF, config.getMaxFrameLength())
                .option(ChannelOption.SO_SNDBUF, config.getWriteBufferLimit());

        bootstrap.channel(io.netty.channel.socket.nio.NioSocketChannel.class)
                .handler(new PipelineInitializer(this));
    }

    private void cancelReconnect() {
        if (reconnectFuture != null) {
            reconnectFuture.cancel(true);
            reconnectFuture = null;
        }
    }

    /**
     * Can be called again after stop(): it clears closed, recreates an owned scheduler, cancels
     * any pending task and makes one attempt.
     */
    public boolean start() {
        closed = false;
        if (ownScheduler && scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(1);
        }

        cancelReconnect();
        connect();

        // ReconnectTask is scheduled only when this first attempt succeeds.
        if (isConnected()) {
            reconnectFuture = scheduler.schedule(new ReconnectTask(this),
                    config.getRetryIntervalMillis(), TimeUnit.MILLISECONDS);
        }

        return isConnected();
    }

    public ConnectionListener getListener() {
        return listener;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public MessageSender getSender() {
        return sender;
    }

    /**
     * Needs the flag from the last connect and a channel that is both open and active, so a
     * dropped link reads false before connect runs again.
     */
    public boolean isConnected() {
        return connected && channel != null && channel.isOpen() && channel.isActive();
    }

    /**
     * Identity comparison: true only for the channel held now, false for channels from earlier
     * attempts.
     */
    public boolean isCurrentChannel(Channel channel) {
        return this.channel == channel;
    }

    /**
     * Does nothing while group is null, which is the case before the first connect when no group
     * was supplied; otherwise it closes the channel and group, sets closed so connect() and
     * ReconnectTask stop, and cancels the pending task.
     */
    public synchronized void stop() {
        if (group != null) {
            if (channel != null) {
                channel.close();
            }

            group.shutdownGracefully();
            connected = false;
            closed = true;
            cancelReconnect();
            if (ownScheduler) {
                scheduler.shutdown();
            }
        }
    }

    public void addServer(String host, int port) {
        addServer(new ServerAddress(host, port));
    }

    public void addServer(ServerAddress server) {
        servers.add(server);
    }

    public void setListener(ConnectionListener listener) {
        // Null is ignored and the current listener kept.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
