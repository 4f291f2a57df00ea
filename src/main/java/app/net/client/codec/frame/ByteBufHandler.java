/*
 * Turns each length-stripped payload into an application message through the configured codec,
 * treating an empty payload as a heartbeat.
 */
package app.net.client.codec.frame;

import net.renvanix.TransportConfig;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class ByteBufHandler extends MessageToMessageDecoder<ByteBuf> {

    private TransportConfig config;
    public ByteBufHandler(TransportConfig config) {
        this.config = config;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) throws Exception {
        final int DATA_LENGTH = msg.readableBytes();
        // A heartbeat is answered with the heartbeat packet when isAutoReconnect() is true,
        // reported to the listener, and not passed on.
        if (DATA_LENGTH == 0) {
            //心跳
            if (config.isAutoReconnect()) {
                ctx.channel().writeAndFlush(config.getHeartbeatPacket());
            }
            config.getListener().onHeartbeat();
            return;
        }
        // MessageToMessageDecoder releases msg after decode returns, so the codec must not keep
        // it.
        out.add(config.getCodec().decode(msg));
    }
}
