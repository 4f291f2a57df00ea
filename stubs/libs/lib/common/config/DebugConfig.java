/*
 * Stand-in for the debug switch of a private common library (lib.common.config), which no registry serves:
 * it keeps the switch the app sets.
 */
package lib.common.config;

public class DebugConfig {
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
