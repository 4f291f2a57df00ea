/*
 * Stand-in for the speech toolkit's checks (app.speech.toolkit.core.util.common.checks; the toolkit is not in the
 * tree): each throws when its condition fails.
 */
package app.speech.toolkit.core.util.common.checks;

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
