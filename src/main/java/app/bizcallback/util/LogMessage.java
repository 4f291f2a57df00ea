package app.bizcallback.util;

/**
 * One log line of the core: module, action and a formatted text.
 */
public class LogMessage {

    public enum Module { NET, SERVICE }

    public enum Action { CONNECT, INVOKE }

    public static String format(Module module, Action action, String format, Object... args) {
        return "[" + module + "][" + action + "] " + String.format(format, args);
    }
}
