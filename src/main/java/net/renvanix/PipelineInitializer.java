/*
 * Builds the handler chain for each channel that ChannelConnector accepts, taking every choice
 * from the owner's TransportConfig. The order runs from an optional idle timer to the shared
 * registry, then the frame decoder, message decoder and encoder. The per-channel event handler
 * comes last so it receives fully decoded messages.
 */
package net.renvanix;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import app.net.client.codec.frame.ByteBufHandler;
import app.net.client.codec.frame.FrameHandler;
import app.net.client.codec.frame.LengthFieldDecoder;
import app.net.codec.prefix.LengthPrefixedEncoder;
import app.net.codec.prefix.PrefixedBytesEncoder;

class PipelineInitializer extends ChannelInitializer<SocketChannel> {
    final ChannelConnector owner;

    PipelineInitializer(ChannelConnector owner) {
        this.owner = owner;
    }

    @Override
    public void initChannel(SocketChannel ch) throws Exception { 
        ChannelPipeline pipeline = ch.pipeline();
        
        if (owner.config.isCacheEnabled()) {
            // The arguments are the reader, writer and all-idle limits in seconds. With the
            // defaults they are 30, 15 and 45.
            pipeline.addLast("timeout", new io.netty.handler.timeout.IdleStateHandler(owner.config.getIdleLimit(),
                    owner.config.getWriterIdleSeconds(), owner.config.getAllIdleSeconds()));
        }

        pipeline.addLast("channel-manager", owner.registry);

        if (owner.config.getFrameMode() == FrameMode.LENGTH_FIELD_BASED) {
            // Reads a 4-byte length at offset 0 that counts only the body, then strips those 4
            // bytes. For example, a prefix of 5 followed by 5 bytes yields a 5-byte frame for
            // ByteBufHandler. A frame longer than maxFrameSize (1 MiB by default) raises a
            // TooLongFrameException.
            pipeline.addLast("binary-decode", new LengthFieldBasedFrameDecoder(owner.config.getMaxFrameSize(), 0, 4, 0, 4));
            pipeline.addLast("message-decode", new ByteBufHandler(owner.config));
            pipeline.addLast("encode", new PrefixedBytesEncoder(owner.config));
        } else if (owner.config.getFrameMode() == FrameMode.HEAD_BODY_BASED) {
            pipeline.addLast("binary-decode", new LengthFieldDecoder(owner.config.getMaxFrameSize(), 4, 4, 1));
            pipeline.addLast("message-decode", new FrameHandler(owner.config));
            pipeline.addLast("encode", new LengthPrefixedEncoder(owner.config));
        }

        // owner.new binds the handler to this connector so it can read the connector's config.
        pipeline.addLast(new ChannelHandler[] { owner.new ConnectionEventHandler(owner.config) });

    }
}
