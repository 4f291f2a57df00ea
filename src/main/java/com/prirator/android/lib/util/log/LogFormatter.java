package com.prirator.android.lib.util.log;

/**
 * A log line with the event it reports and the point of the code it comes from.
 */
public class LogFormatter {

    public enum EventCode {
    }

    public enum InvokePoint {
    }

    public static String format(EventCode ec, InvokePoint ip, String msg) {
        return "[" + ec + "][" + ip + "] " + msg;
    }
}
