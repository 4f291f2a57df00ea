/*
 * Runs a Netty TCP server on one port and fans its channel events out to the listener held in
 * TransportConfig. The constructor picks the event loop groups, start configures and binds the
 * server, and shutdown stops both groups. Each accepted channel gets a pipeline from
 * PipelineInitializer, which adds the single shared ConnectionRegistry and a new
 * ConnectionEventHandler for that channel. The registry tracks live channels so broadcast can
 * reach them. The handler forwards decoded reads, errors, idle events and inactivity to the
 * config's listener. The config and registry fields are package-visible because
 * PipelineInitializer reads them.
 */
package net.renvanix;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.Set;

public class ChannelConnector {
    private io.netty.bootstrap.ServerBootstrap bootstrap;
    private io.netty.channel.EventLoopGroup bossGroup;
    private io.netty.channel.EventLoopGroup workerGroup;
    TransportConfig config;
    private int port;
    ConnectionRegistry registry;

    public ChannelConnector(int port, TransportConfig config) {
        this.bootstrap = new io.netty.bootstrap.ServerBootstrap();
        this.registry = new ConnectionRegistry();
        this.port = port;
        this.config = config;
        // When compressed is true, the groups come from the config as is, so they must be set
        // there before this constructor runs. shutdown() will then shut down those caller-supplied
        // groups as well.
        if (config.isCompressed()) {
            bossGroup = config.getBossGroup();
            workerGroup = config.getWorkerGroup();
        } else {
            // One boss thread accepts connections, and the worker count comes from the config
            // (default 1).
            bossGroup = new NioEventLoopGroup(1);
            workerGroup = new NioEventLoopGroup(config.getWorkerThreads());
        }
    }

    public void start() {
        // SO_BACKLOG takes readBufferSize (default 1024), while the per-channel receive and send
        // buffers take maxFrameLength and writeBufferLimit (both 1 MiB by default). TCP_NODELAY
        // sends small frames at once instead of batching them.
        bootstrap.group(bossGroup, workerGroup).channel(io.netty.channel.socket.nio.NioServerSocketChannel.class)
                .option(ChannelOption.SO_BACKLOG, config.getReadBufferSize())
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childOption(ChannelOption.SO_RCVBUF, config.getMaxFrameLength())
                .childOption(ChannelOption.SO_SNDBUF, config.getWriteBufferLimit());
        bootstrap.childHandler(new PipelineInitializer(this));
        // bind runs asynchronously and its future is not kept, so start returns before the socket
        // is bound and a bind failure does not surface here.
        bootstrap.bind(port);
    }

    /**
     * Both calls return immediately; the groups finish their pending tasks and stop in the
     * background.
     */
    public void shutdown() {
        bossGroup.shutdownGracefully();
        workerGroup.shutdownGracefully();
    }
    
    public void broadcast(Object message){
        registry.broadcast(message);
    }

    /**
     * Marked Sharable because PipelineInitializer adds this one instance to every channel's
     * pipeline. The concurrent set lets event loop threads add and remove channels while broadcast
     * iterates.
     */
    @ChannelHandler.Sharable
    class ConnectionRegistry extends ChannelInboundHandlerAdapter {
        private Set<Channel> channels = new io.netty.util.internal.ConcurrentSet<Channel>();

        public void broadcast(Object message){
            for(Channel channel : channels){
                // A channel can go inactive before channelInactive removes it, and this check
                // skips such a channel. Each write passes through that channel's encoder.
                if(channel.isActive()){
                    channel.writeAndFlush(message);
                }
            }
        }
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            channels.remove(ctx.channel());
            // The super calls pass the event down the pipeline, so ConnectionEventHandler still
            // sees activation and inactivity.
            super.channelInactive(ctx);
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            channels.add(ctx.channel());
            super.channelActive(ctx);
        }

    }

    /**
     * An inner, non-shared class, with one instance per channel. It reads the outer connector's
     * config for every callback.
     */
    class ConnectionEventHandler extends SimpleChannelInboundHandler<Object> {
        private Object heartbeatPacket = null;

        public ConnectionEventHandler(TransportConfig config) {
            // The heartbeat is captured when the channel's pipeline is built. Later changes to the
            // config's packet affect only channels that connect afterwards.
            this.heartbeatPacket = config.getHeartbeatPacket();
        }

        private void dispatchMessage(ChannelHandlerContext ctx, Object message) throws Exception {
            config.getListener().onMessage(ctx.channel(), message);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            config.getListener().onError(ctx.channel(), cause);
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            // On writer idle, the heartbeat is written only when autoConnect is true, but the
            // listener is notified either way. Every event is forwarded through super.userEventTriggered.
            if (evt instanceof io.netty.handler.timeout.IdleStateEvent) {
                io.netty.handler.timeout.IdleStateEvent ie = (io.netty.handler.timeout.IdleStateEvent) evt;
                // Idle events reach this handler only when PipelineInitializer added the
                // IdleStateHandler, which it does only when cacheEnabled is true.
                if (io.netty.handler.timeout.IdleState.WRITER_IDLE == ie.state()) {
                    //send heartbeat
                    if (config.isAutoConnect()) {
                        ctx.channel().writeAndFlush(heartbeatPacket);
                    }
                    config.getListener().onWriterIdle(ctx.channel());
                } else if (io.netty.handler.timeout.IdleState.READER_IDLE == ie.state()) {
                    config.getListener().onReaderIdle(ctx.channel());
                } else if (io.netty.handler.timeout.IdleState.ALL_IDLE == ie.state()) {
                    config.getListener().onAllIdle(ctx.channel());
                }
            }
            super.userEventTriggered(ctx, evt);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
            // SimpleChannelInboundHandler releases the message after this method returns, so a
            // listener must not keep a reference-counted message beyond onMessage.
            dispatchMessage(ctx, msg);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            // super is not called, so the inactive event stops here. This handler is the last one
            // in the pipeline.
            config.getListener().onInactive(ctx.channel());
        }
    }
}
