/*
 * Stand-in for the speech toolkit's checks (app.audio.util.core.check; the toolkit is not in the tree):
 * checkNotNull(name, value) checks a value is set, checkArgument(name, expected, valid) an argument,
 * checkState(source, valid, message) a state.
 */
package app.audio.util.core.check;

public class Preconditions {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkArgument(String name, String expected, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(name + " must be " + expected);
        }
    }

    public static void checkState(Object source, boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }
}
