package app.net.client.codec.frame;

import net.renvanix.TransportConfig;
import i.a.b.g_2;
import i.a.c.T;
import i.a.d.a.s;

import java.util.List;

public class ByteBufHandler extends s<g_2> {

    private TransportConfig config;
    public ByteBufHandler(TransportConfig config) {
        this.config = config;
    }

    @Override
    protected void a(T ctx, g_2 msg, List<Object> out) throws Exception {
        final int DATA_LENGTH = msg.Ca();
        // A zero-length frame is a heartbeat. It is answered only under isAutoReconnect(), always
        // reported, and adds nothing to out.
        if (DATA_LENGTH == 0) {
            //心跳
            if (config.isAutoReconnect()) {
                ctx.ba().a(config.getHeartbeatPacket());
            }
            config.getListener().onHeartbeat();
            return;
        }
        out.add(config.getCodec().decode(msg));
    }
}
