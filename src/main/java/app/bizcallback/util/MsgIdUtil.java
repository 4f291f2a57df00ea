package app.bizcallback.util;

/**
 * The message id of a frame is its client sequence id as text, so a receipt finds what was sent.
 */
public class MsgIdUtil {

    public static String fromSeqId(int cliSeqId) {
        return String.valueOf(cliSeqId);
    }

    public static String buildMsgId(int cliSeqId) {
        return fromSeqId(cliSeqId);
    }

    public static String toMsgId(int cliSeqId) {
        return fromSeqId(cliSeqId);
    }
}
