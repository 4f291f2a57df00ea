package app.bizcallback.util;

import java.util.concurrent.TimeUnit;

/**
 * Keeps each sent request until its receipt takes it away; one still there when its time is up
 * is handed to its listener as timed out.
 */
public class MessageDispatcher {

    public interface ResponseListener {
        void onResult(String id, Object object, Response rsp);
    }

    public static void send(final String msgId, final Object envelope, long timeout, final ResponseListener listener) {
        if (envelope == null) {
            return;
        }
        PendingEnvelopes.pending.put(msgId, envelope);
        ThreadUtils.executeDelayed(new Runnable() {
            @Override
            public void run() {
                if (PendingEnvelopes.pending.remove(msgId, envelope) && listener != null) {
                    listener.onResult(msgId, envelope, Response.TIMEOUT);
                }
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    public static void trace(String text) {
        Logger2.d("MessageDispatcher", text);
    }
}
