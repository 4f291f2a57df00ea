/*
 * Stand-in for the speech toolkit's checks (app.audio.util.core.check; the toolkit is not in the tree): a(name,
 * value) checks a value is set, a(name, expected, valid) an argument, a(source, valid, message) a state.
 */
package app.audio.util.core.check;

public class Preconditions {
    public static void a(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void a(String name, String expected, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(name + " must be " + expected);
        }
    }

    public static void a(Object source, boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }
}
