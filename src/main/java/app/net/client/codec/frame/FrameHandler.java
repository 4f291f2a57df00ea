/*
 * Turns each HeadBodyFrame into an application message through the configured codec; a frame with
 * an empty head is a heartbeat instead.
 */
package app.net.client.codec.frame;

import app.net.client.codec.HeadBodyFrame;
import net.renvanix.TransportConfig;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * 处理链路编解码 解码
 */
public class FrameHandler extends MessageToMessageDecoder<HeadBodyFrame> {

    private TransportConfig config;

    public FrameHandler(TransportConfig config) {
        this.config = config;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, HeadBodyFrame msg, List<Object> out) throws Exception {
        // Only the head is checked: an empty head marks a heartbeat whatever the body holds; it is
        // answered when isAutoReconnect() is true, reported, and produces no message.
        if (msg.isHeadEmpty()) {
            //心跳
            if (config.isAutoReconnect()) {
                ctx.channel().writeAndFlush(config.getHeartbeatPacket());
            }
            config.getListener().onHeartbeat();
            return;
        }
        out.add(config.getCodec().decode(msg));
    }
}
