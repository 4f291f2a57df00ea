/*
 * Builds the pipeline of each new socket channel in this order: debug logging, optional idle
 * detection, a framing decoder with a message decoder and an encoder chosen by frame mode, and the
 * client's handler last. It runs once per connection, because ReconnectClient builds a new
 * bootstrap with this initializer on every attempt.
 */
package app.net.client;

import app.net.client.codec.frame.ByteBufHandler;
import app.net.client.codec.frame.FrameHandler;
import app.net.client.codec.frame.LengthFieldDecoder;
import app.net.codec.prefix.LengthPrefixedEncoder;
import app.net.codec.prefix.PrefixedBytesEncoder;
import net.renvanix.FrameMode;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.timeout.IdleStateHandler;

class PipelineInitializer extends ChannelInitializer<SocketChannel> {

    final ReconnectClient client;

    PipelineInitializer(ReconnectClient client) {
        this.client = client;
    }

    @Override
    public void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();

        //链路日志
        pipeline.addLast("log", new LoggingHandler(LogLevel.DEBUG ));

        // Reader idle is getIdleLimit(), writer idle is the response timeout in whole seconds and
        // all idle is getAllIdleSeconds(); 2500 ms becomes 2 seconds by integer division, anything
        // under 1000 ms becomes 0, and Netty disables any check given 0.
        if (client.config.isSecure()) {
            //链路超时心跳包
            pipeline.addLast("timeout", new IdleStateHandler(client.config.getIdleLimit(),
                    (int)(client.config.getResponseTimeoutMillis() / 1000L), client.config.getAllIdleSeconds()));
        }

        // A frame mode other than these two adds no decoder or encoder, so the client's handler
        // receives raw ByteBufs.
        if (client.config.getFrameMode() == FrameMode.LENGTH_FIELD_BASED) {
            // A 4-byte length at offset 0 is stripped, so ByteBufHandler sees only the payload and
            // a length of 0 arrives as an empty heartbeat buffer.
            pipeline.addLast("binary-decode", new LengthFieldBasedFrameDecoder(client.config.getMaxFrameSize(), 0, 4, 0, 4));
            pipeline.addLast("message-decode", new ByteBufHandler(client.config));
            pipeline.addLast("encode", new PrefixedBytesEncoder(client.config));

        } else if (client.config.getFrameMode() == FrameMode.HEAD_BODY_BASED) {
            // The arguments describe a 1-byte lead field followed by two 4-byte lengths for head
            // and body, the layout HeadBodyFrame reads.
            pipeline.addLast("binary-decode", new LengthFieldDecoder(client.config.getMaxFrameSize(), 4, 4, 1));
            pipeline.addLast("message-decode", new FrameHandler(client.config));
            pipeline.addLast("encode", new LengthPrefixedEncoder(client.config));
        }

        //支持自定义endpoint实现逻辑
        pipeline.addLast(client.handler);
    }
}
