package app.net.client;

import net.renvanix.TransportConfig;
import io.netty.channel.ChannelHandler;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Default last handler when config gives none; forwards exceptions, idle events, messages and
 * state changes to the config's listener.
 */
@ChannelHandler.Sharable
public class HeartbeatHandler extends SimpleChannelInboundHandler<Object> {
    private Object heartbeat = null;
    private TransportConfig client;

    public HeartbeatHandler(TransportConfig client) {
        this.client = client;
        this.heartbeat = client.getHeartbeatPacket();
    }

    @Override
    public void a(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        client.getListener().onException(ctx.ba(), cause);
    }

    @Override
    public void b(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (IdleState.WRITER_IDLE == event.b()) {
                // The heartbeat is written on writer idle only when isAutoConnect() is true; the
                // listener is notified either way.
                if (client.isAutoConnect()) {
                    ctx.ba().a(heartbeat);
                }
                client.getListener().onWriterIdle(ctx.ba());

            } else if (IdleState.READER_IDLE  == event.b()) {
                client.getListener().onReaderIdle(ctx.ba());

            } else if (IdleState.ALL_IDLE == event.b()) {
                client.getListener().onAllIdle(ctx.ba());
            }
        }
        super.b(ctx, evt);
    }

    @Override
    protected void c(ChannelHandlerContext ctx, Object msg) throws Exception {
        client.getListener().onMessage(ctx.ba(), msg);
    }

    @Override
    public void g(ChannelHandlerContext ctx) throws Exception {
        client.getListener().onChannelStateChanged(ctx.ba());
    }
}
