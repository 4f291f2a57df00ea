/*
 * Renders bytes as lowercase hex, two digits each.
 */
package app.bizcallback.util;

/**
 * Bytes as hex, for the packet log.
 */
public class ByteFormatter {

    public static String format(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // A negative byte such as -1 prints as ff, not a sign-extended int.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
