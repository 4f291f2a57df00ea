/*
 * Stand-in for the speech SDK's argument check (speech.sdk.common.lib.foundation.base.util; the SDK is not in the
 * tree): throws when an argument is missing.
 */
package speech.sdk.common.lib.foundation.base.util;

public class ArgumentChecker {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
