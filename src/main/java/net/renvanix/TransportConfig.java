/*
 * Holds the settings shared by the server connector, its pipeline and the client send path.
 * Defaults are set partly in field initialisers and partly in the constructor. Every accessor is a
 * plain getter or setter with no validation, so any int, negative value or null is kept as given.
 * ChannelConnector reads group, thread and buffer settings in its constructor and in start, while
 * PipelineInitializer reads idle, framing and frame-size settings for each new channel. A change
 * made after start therefore affects only later reads.
 */
package net.renvanix;

import app.net.client.ConnectionListener;

import io.netty.channel.ChannelHandler;

import java.util.concurrent.ScheduledExecutorService;

public class TransportConfig {
    private boolean autoReconnect = false;
    /**
     * When true, PipelineInitializer adds the idle-state handler, so no idle events or heartbeats
     * occur while it is false.
     */
    private boolean cacheEnabled = false;
    /**
     * Checked on writer idle: when true, the heartbeat packet is written before the listener is
     * notified.
     */
    private boolean autoConnect = true;
    private boolean debugLog;
    /**
     * When true, ChannelConnector uses bossGroup and workerGroup from here instead of creating its
     * own groups.
     */
    private boolean compressed;
    private ChannelHandler handler;
    private ScheduledExecutorService scheduler;
    /**
     * Used as the server socket's SO_BACKLOG, set to 1024 in the constructor.
     */
    private int readBufferSize;
    private int writeBufferLimit;
    /**
     * The largest frame the pipeline's decoders accept.
     */
    private int maxFrameSize = 1024 * 1024;
    /**
     * Applied as each accepted channel's SO_RCVBUF.
     */
    private int maxFrameLength;
    private int workerThreads = 1;
    private int bossThreads = 1;
    /**
     * Reader-idle limit in seconds. The two fields below are derived from its initial value once,
     * at construction: 30 / 2 = 15, then 30 + 15 = 45.
     */
    private int idleLimit = 30;
    private int writerIdleSeconds = idleLimit / 2;
    private int allIdleSeconds = idleLimit + writerIdleSeconds;
    /**
     * These fields are in milliseconds, unlike the second-based idle fields above: 5000, 3000,
     * 3000, 3000, 30000 and 3000.
     */
    private long readIdleMillis = 5 * 1000;
    private long writeIdleMillis = 3 * 1000;
    private long retryIntervalMillis = 3 * 1000;
    private long heartbeatIntervalMillis = 3 * 1000;
    private long responseTimeoutMillis = 30 * 1000;
    private long connectTimeoutMillis = 3 * 1000;
    private int maxRetries = 3;
    private boolean reconnectEnabled = true;
    private boolean secure = false;
    /**
     * Holds the ConnectionListener stored by setReconnectListener and returned by
     * getConnectionListener.
     */
    private ConnectionListener messageStore;
    /**
     * Written on writer idle when autoConnect is true. Each channel captures it when its handler
     * is created.
     */
    private Object heartbeatPacket = new byte[] { 0, 0, 0, 0 };
    /**
     * Read only when compressed is true, and it must be set before the ChannelConnector is
     * constructed.
     */
    private io.netty.channel.EventLoopGroup bossGroup;
    private io.netty.channel.EventLoopGroup workerGroup;
    /**
     * ConnectionEventHandler calls this listener without a null check, so it has to be set before
     * any channel connects.
     */
    private ChannelEventListener listener;
    private FrameMode frameMode = FrameMode.LENGTH_FIELD_BASED;
    private MessageCodec codec;

    /**
     * debugLog and the buffer and frame limits get their defaults here rather than in field
     * initialisers.
     */
    public TransportConfig() {
        compressed = false;
        handler = null;
        readBufferSize = 1024;
        debugLog = true;
        maxFrameLength = 1024 * 1024;
        writeBufferLimit = 1024 * 1024;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setHandler(ChannelHandler handler) {
        this.handler = handler;
    }

    public ChannelHandler getHandler() {
        return handler;
    }

    public int getBossThreads() {
        return bossThreads;
    }

    public void setMaxFrameSize(int maxFrameSize) {
        this.maxFrameSize = maxFrameSize;
    }

    public long getRetryIntervalMillis() {
        return retryIntervalMillis;
    }

    /**
     * Changes only the reader-idle seconds. The writer and all-idle values keep 15 and 45 unless
     * they are set separately.
     */
    public void setIdleLimit(int idleLimit) {
        this.idleLimit = idleLimit;
    }

    public void setReadBufferSize(int readBufferSize) {
        this.readBufferSize = readBufferSize;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxFrameLength(int maxFrameLength) {
        this.maxFrameLength = maxFrameLength;
    }

    public long getReadIdleMillis() {
        return readIdleMillis;
    }

    public long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public long getResponseTimeoutMillis() {
        return responseTimeoutMillis;
    }

    public Object getHeartbeatPacket() {
        return heartbeatPacket;
    }

    public io.netty.channel.EventLoopGroup getBossGroup() {
        return bossGroup;
    }

    public int getMaxFrameSize() {
        return maxFrameSize;
    }

    public ChannelEventListener getListener() {
        return listener;
    }

    /**
     * Thread count for the worker group that ChannelConnector creates when compressed is false.
     */
    public int getWorkerThreads() {
        return workerThreads;
    }

    public int getIdleLimit() {
        return idleLimit;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    public int getWriteBufferLimit() {
        return writeBufferLimit;
    }

    public int getMaxFrameLength() {
        return maxFrameLength;
    }

    public long getWriteIdleMillis() {
        return writeIdleMillis;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public io.netty.channel.EventLoopGroup getWorkerGroup() {
        return workerGroup;
    }

    public int getWriterIdleSeconds() {
        return writerIdleSeconds;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isReconnectEnabled() {
        return reconnectEnabled;
    }

    public void setBossGroup(io.netty.channel.EventLoopGroup bossGroup) {
        this.bossGroup = bossGroup;
    }

    public void setWorkerGroup(io.netty.channel.EventLoopGroup workerGroup) {
        this.workerGroup = workerGroup;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setResponseTimeoutMillis(long responseTimeoutMillis) {
        this.responseTimeoutMillis = responseTimeoutMillis;
    }

    public void setWriteIdleMillis(long writeIdleMillis) {
        this.writeIdleMillis = writeIdleMillis;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setWriteBufferLimit(int writeBufferLimit) {
        this.writeBufferLimit = writeBufferLimit;
    }

    public FrameMode getFrameMode() {
        return frameMode;
    }

    public void setWriterIdleSeconds(int writerIdleSeconds) {
        this.writerIdleSeconds = writerIdleSeconds;
    }

    public void setHeartbeatPacket(Object heartbeatPacket) {
        this.heartbeatPacket = heartbeatPacket;
    }

    public void setBossThreads(int bossThreads) {
        this.bossThreads = bossThreads;
    }

    public void setReadIdleMillis(long readIdleMillis) {
        this.readIdleMillis = readIdleMillis;
    }

    public ConnectionListener getConnectionListener() {
        return messageStore;
    }

    public void setWorkerThreads(int workerThreads) {
        this.workerThreads = workerThreads;
    }

    public MessageCodec getCodec() {
        return codec;
    }

    public long getHeartbeatIntervalMillis() {
        return heartbeatIntervalMillis;
    }

    public void setRetryIntervalMillis(long retryIntervalMillis) {
        this.retryIntervalMillis = retryIntervalMillis;
    }

    public void setReconnectEnabled(boolean reconnectEnabled) {
        this.reconnectEnabled = reconnectEnabled;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setHeartbeatIntervalMillis(long heartbeatIntervalMillis) {
        this.heartbeatIntervalMillis = heartbeatIntervalMillis;
    }

    public void setScheduler(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public void setReconnectListener(ConnectionListener messageStore) {
        this.messageStore = messageStore;
    }

    public int getAllIdleSeconds() {
        return allIdleSeconds;
    }

    public void setAllIdleSeconds(int allIdleSeconds) {
        this.allIdleSeconds = allIdleSeconds;
    }

    public void setCodec(MessageCodec codec) {
        this.codec = codec;
    }

    public void setChannelEventListener(ChannelEventListener listener) {
        this.listener = listener;
    }

    /**
     * A null mode installs no frame decoder, message decoder or encoder, because
     * PipelineInitializer matches only the two enum constants.
     */
    public void setFrameMode(FrameMode frameMode) {
        this.frameMode = frameMode;
    }
}
