/*
 * Default last handler of each pipeline: it passes channel events, errors and inbound messages on
 * to the configured listener, and writes the heartbeat packet when the channel has been idle for
 * writing. Idle events come only from the IdleStateHandler that PipelineInitializer adds in secure
 * mode, so without it the listener hears only of reads, errors and inactivity.
 */
package app.net.client;

import net.renvanix.TransportConfig;
import io.netty.channel.ChannelHandler;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

@ChannelHandler.Sharable
public class HeartbeatHandler extends SimpleChannelInboundHandler<Object> {
    private Object heartbeat = null;
    private TransportConfig client;

    public HeartbeatHandler(TransportConfig client) {
        this.client = client;
        this.heartbeat = client.getHeartbeatPacket();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        client.getListener().onError(ctx.channel(), cause);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (IdleState.WRITER_IDLE == event.state()) {
                if (client.isAutoConnect()) {
                    // The heartbeat is written only when isAutoConnect() is true; the listener is
                    // told of writer idleness either way.
                    ctx.channel().writeAndFlush(heartbeat);
                }
                client.getListener().onWriterIdle(ctx.channel());

            } else if (IdleState.READER_IDLE  == event.state()) {
                client.getListener().onReaderIdle(ctx.channel());

            } else if (IdleState.ALL_IDLE == event.state()) {
                client.getListener().onAllIdle(ctx.channel());
            }
        }
        // Forwards every event, idle or not, so handlers after this one still receive it.
        super.userEventTriggered(ctx, evt);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // SimpleChannelInboundHandler releases a reference-counted msg after this returns, so a
        // listener that keeps it must retain it.
        client.getListener().onMessage(ctx.channel(), msg);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        client.getListener().onInactive(ctx.channel());
    }
}
