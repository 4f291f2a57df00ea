package app.bizcallback.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What was sent and waits for its receipt, by message id.
 */
public class PendingEnvelopes {

    static final Map<String, Object> pending = new ConcurrentHashMap<String, Object>();

    public static Object get(String msgId) {
        return msgId == null ? null : pending.get(msgId);
    }

    public static Object remove(String msgId) {
        return msgId == null ? null : pending.remove(msgId);
    }
}
