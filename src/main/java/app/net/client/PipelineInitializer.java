package app.net.client;

import app.net.client.codec.frame.ByteBufHandler;
import app.net.client.codec.frame.FrameHandler;
import app.net.client.codec.frame.LengthFieldDecoder;
import app.net.codec.prefix.LengthPrefixedEncoder;
import app.net.codec.prefix.PrefixedBytesEncoder;
import net.renvanix.FrameMode;
import i.a.c.W;
import i.a.c.fa;
import i.a.c.h.k_2;
import i.a.d.a.l_2;
import i.a.d.b.a_2;
import i.a.d.b.b_2;
import i.a.d.e.d_2;

/**
 * Builds the handler chain for each new channel. The frame mode picks a matching decoder and
 * encoder pair, and the configured handler always goes last.
 */
class PipelineInitializer extends W<k_2> {

    final ReconnectClient client;

    PipelineInitializer(ReconnectClient client) {
        this.client = client;
    }

    @Override
    public void a(k_2 ch) throws Exception {
        fa pipeline = ch.p();

        //链路日志
        pipeline.a("log", new b_2(a_2.DEBUG ));

        // Idle handling is added only in secure mode. The response timeout is truncated to whole
        // seconds, so 2500 ms gives 2.
        if (client.config.isSecure()) {
            //链路超时心跳包
            pipeline.a("timeout", new d_2(client.config.getIdleLimit(),
                    (int)(client.config.getResponseTimeoutMillis() / 1000L), client.config.getAllIdleSeconds()));
        }

        // Any other frame mode installs no codecs, only the log entry and the final handler.
        if (client.config.getFrameMode() == FrameMode.LENGTH_FIELD_BASED) {
            pipeline.a("binary-decode", new l_2(client.config.getMaxFrameSize(), 0, 4, 0, 4));
            pipeline.a("message-decode", new ByteBufHandler(client.config));
            pipeline.a("encode", new PrefixedBytesEncoder(client.config));

        } else if (client.config.getFrameMode() == FrameMode.HEAD_BODY_BASED) {
            // Arguments in constructor order: max frame, lengthFieldOffset 4, secondFieldLength 4,
            // lengthFieldLength 1. With these, LengthFieldDecoder reads the length fields at 1 and
            // 5.
            pipeline.a("binary-decode", new LengthFieldDecoder(client.config.getMaxFrameSize(), 4, 4, 1));
            pipeline.a("message-decode", new FrameHandler(client.config));
            pipeline.a("encode", new LengthPrefixedEncoder(client.config));
        }

        //支持自定义endpoint实现逻辑
        pipeline.a(client.handler);
    }
}
