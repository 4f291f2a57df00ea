package app.net.client;

import net.renvanix.TransportConfig;
import i.a.c.Q;
import i.a.c.Qa;
import i.a.c.T;
import i.a.d.e.a_2;
import i.a.d.e.b_2;

/**
 * Default last handler when config gives none; forwards exceptions, idle events, messages and
 * state changes to the config's listener.
 */
@Q.a_2
public class HeartbeatHandler extends Qa<Object> {
    private Object heartbeat = null;
    private TransportConfig client;

    public HeartbeatHandler(TransportConfig client) {
        this.client = client;
        this.heartbeat = client.getHeartbeatPacket();
    }

    @Override
    public void a(T ctx, Throwable cause) throws Exception {
        client.getListener().onException(ctx.ba(), cause);
    }

    @Override
    public void b(T ctx, Object evt) throws Exception {
        if (evt instanceof b_2) {
            b_2 event = (b_2) evt;
            if (a_2.WRITER_IDLE == event.b()) {
                // The heartbeat is written on writer idle only when isAutoConnect() is true; the
                // listener is notified either way.
                if (client.isAutoConnect()) {
                    ctx.ba().a(heartbeat);
                }
                client.getListener().onWriterIdle(ctx.ba());

            } else if (a_2.READER_IDLE  == event.b()) {
                client.getListener().onReaderIdle(ctx.ba());

            } else if (a_2.ALL_IDLE == event.b()) {
                client.getListener().onAllIdle(ctx.ba());
            }
        }
        super.b(ctx, evt);
    }

    @Override
    protected void c(T ctx, Object msg) throws Exception {
        client.getListener().onMessage(ctx.ba(), msg);
    }

    @Override
    public void g(T ctx) throws Exception {
        client.getListener().onChannelStateChanged(ctx.ba());
    }
}
