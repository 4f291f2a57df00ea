/*
 * Stand-in for the speech toolkit's debug switch (app.audio.DebugConfig; the toolkit is not in the tree): off.
 */
package app.audio;

public class DebugConfig {
    public static final boolean DEBUG = false;
}
