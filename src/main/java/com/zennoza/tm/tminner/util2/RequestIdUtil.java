package com.zennoza.tm.tminner.util2;

import java.util.UUID;

/**
 * The keys under which a sent request waits in TimeoutChecker: the head's cliSeqId as text, so
 * the receipt (ReceptNty, same cliSeqId) finds the request it answers.
 */
public final class RequestIdUtil {

    private RequestIdUtil() {
    }

    public static String toKey(int cliSeqId) {
        return String.valueOf(cliSeqId);
    }

    /**
     * The key of the request whose receipt carries this cliSeqId.
     */
    public static String fromSeqId(int cliSeqId) {
        return toKey(cliSeqId);
    }

    public static String toRequestKey(int cliSeqId) {
        return toKey(cliSeqId);
    }

    /**
     * A new id for a message the client makes (its svrMsgId until the server's one comes back).
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
