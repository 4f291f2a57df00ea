package net.renvanix;

import i.a.c.G;
import i.a.c.Q;
import i.a.c.Qa;
import i.a.c.T;
import i.a.c.V;
import i.a.c.Y;
import i.a.c.d.j_2;

import java.util.Set;

/**
 * Owns the bootstrap and both groups for one port. ConnectionRegistry tracks channels for
 * broadcast().
 */
public class ChannelConnector {
    private i.a.a.k_2 bootstrap;
    private i.a.c.Fa bossGroup;
    private i.a.c.Fa workerGroup;
    TransportConfig config;
    private int port;
    ConnectionRegistry registry;

    public ChannelConnector(int port, TransportConfig config) {
        this.bootstrap = new i.a.a.k_2();
        this.registry = new ConnectionRegistry();
        this.port = port;
        this.config = config;
        // With compressed true, null groups left unset in config reach start() and shutdown()
        // unchanged.
        if (config.isCompressed()) {
            bossGroup = config.getBossGroup();
            workerGroup = config.getWorkerGroup();
        } else {
            // The argument is fixed at 1; config.getBossThreads() is not consulted.
            bossGroup = new j_2(1);
            workerGroup = new j_2(config.getWorkerThreads());
        }
    }

    public void start() {
        // Option values are copied from config at this call; later config changes do not reach the
        // bootstrap.
        bootstrap.a(bossGroup, workerGroup).a(i.a.c.h.a.d_2.class)
                .a(Y.v, config.getReadBufferSize())
                .a(Y.C, config.isDebugLog())
                .a(Y.r, config.getMaxFrameLength())
                .a(Y.s, config.getWriteBufferLimit());
        bootstrap.b(new PipelineInitializer(this));
        bootstrap.a(port);
    }

    public void shutdown() {
        bossGroup.j();
        workerGroup.j();
    }
    
    public void broadcast(Object message){
        registry.broadcast(message);
    }

    @Q.a_2
    class ConnectionRegistry extends V {
        private Set<G> channels = new i.a.e.c.c_2<G>();

        public void broadcast(Object message){
            for(G channel : channels){
                // Inactive channels still in the set are skipped, not removed.
                if(channel.isActive()){
                    channel.a(message);
                }
            }
        }
        @Override
        public void g(T ctx) throws Exception {
            channels.remove(ctx.ba());
            super.g(ctx);
        }

        @Override
        public void i(T ctx) throws Exception {
            channels.add(ctx.ba());
            super.i(ctx);
        }

    }

    class ConnectionEventHandler extends Qa<Object> {
        private Object heartbeatPacket = null;

        public ConnectionEventHandler(TransportConfig config) {
            this.heartbeatPacket = config.getHeartbeatPacket();
        }

        private void dispatchMessage(T ctx, Object message) throws Exception {
            config.getListener().onMessage(ctx.ba(), message);
        }

        @Override
        public void a(T ctx, Throwable cause) throws Exception {
            config.getListener().onError(ctx.ba(), cause);
        }

        @Override
        public void b(T ctx, Object evt) throws Exception {
            // On writer idle, the heartbeat is written only when autoConnect is true, but the
            // listener is notified either way. Every event is forwarded through super.b.
            if (evt instanceof i.a.d.e.b_2) {
                i.a.d.e.b_2 ie = (i.a.d.e.b_2) evt;
                if (i.a.d.e.a_2.WRITER_IDLE == ie.b()) {
                    //send heartbeat
                    if (config.isAutoConnect()) {
                        ctx.ba().a(heartbeatPacket);
                    }
                    config.getListener().onWriterIdle(ctx.ba());
                } else if (i.a.d.e.a_2.READER_IDLE == ie.b()) {
                    config.getListener().onReaderIdle(ctx.ba());
                } else if (i.a.d.e.a_2.ALL_IDLE == ie.b()) {
                    config.getListener().onAllIdle(ctx.ba());
                }
            }
            super.b(ctx, evt);
        }

        @Override
        protected void c(T ctx, Object msg) throws Exception {
            dispatchMessage(ctx, msg);
        }

        @Override
        public void g(T ctx) throws Exception {
            // Only notifies the listener; ConnectionRegistry removes the channel from its set
            // separately.
            config.getListener().onInactive(ctx.ba());
        }
    }
}
