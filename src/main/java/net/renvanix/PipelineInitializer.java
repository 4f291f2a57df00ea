package net.renvanix;

import i.a.c.Q;
import i.a.c.W;
import i.a.c.fa;
import i.a.c.h.k_2;
import i.a.d.a.l_2;

import app.net.client.codec.frame.ByteBufHandler;
import app.net.client.codec.frame.FrameHandler;
import app.net.client.codec.frame.LengthFieldDecoder;
import app.net.codec.prefix.LengthPrefixedEncoder;
import app.net.codec.prefix.PrefixedBytesEncoder;

/**
 * Builds each channel's pipeline in fixed order: optional timeout, shared registry, frame-mode
 * handlers, then a new ConnectionEventHandler.
 */
class PipelineInitializer extends W<k_2> {
    final ChannelConnector owner;

    PipelineInitializer(ChannelConnector owner) {
        this.owner = owner;
    }

    @Override
    public void a(k_2 ch) throws Exception { 
        fa pipeline = ch.p();
        
        if (owner.config.isCacheEnabled()) {
            // Arguments in order: idleLimit, writerIdleSeconds, allIdleSeconds.
            pipeline.a("timeout", new i.a.d.e.d_2(owner.config.getIdleLimit(),
                    owner.config.getWriterIdleSeconds(), owner.config.getAllIdleSeconds()));
        }

        // The same registry instance goes into every pipeline.
        pipeline.a("channel-manager", owner.registry);

        // Both branches register the same three names. A null frameMode matches neither branch.
        if (owner.config.getFrameMode() == FrameMode.LENGTH_FIELD_BASED) {
            pipeline.a("binary-decode", new l_2(owner.config.getMaxFrameSize(), 0, 4, 0, 4));
            pipeline.a("message-decode", new ByteBufHandler(owner.config));
            pipeline.a("encode", new PrefixedBytesEncoder(owner.config));
        } else if (owner.config.getFrameMode() == FrameMode.HEAD_BODY_BASED) {
            pipeline.a("binary-decode", new LengthFieldDecoder(owner.config.getMaxFrameSize(), 4, 4, 1));
            pipeline.a("message-decode", new FrameHandler(owner.config));
            pipeline.a("encode", new LengthPrefixedEncoder(owner.config));
        }

        pipeline.a(new Q[] { owner.new ConnectionEventHandler(owner.config) });

    }
}
