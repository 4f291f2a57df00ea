package app.bizcallback.util;

/**
 * Text for the protobuf fields and the callbacks: a missing text goes as the empty one.
 */
public class TextCodec {

    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    public static String encode(String s) {
        return normalize(s);
    }

    public static String decode(String s) {
        return normalize(s);
    }
}
