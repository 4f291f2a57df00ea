package app.bizcallback.util;

/**
 * One log line of the transport and the receivers: category, action and a formatted text.
 */
public class LogFormatter {

    public enum LogCategory { NET, PACKET }

    public enum LogAction { CONNECT, CLOSE, SEND, NET_STAT, EXCEPTION }

    public enum Module { NET }

    public enum Event { NET_STAT }

    public static String format(Object category, Object action, String format, Object... args) {
        return "[" + category + "][" + action + "] " + String.format(format, args);
    }

    public static String headBodyFormat() {
        return "head=%s, body=%s";
    }
}
