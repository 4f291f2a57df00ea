/*
 * Stand-in for the speech toolkit's resource manager (app.audio.util.core; the toolkit is not in the tree): a
 * finds a resource by id.
 */
package app.audio.util.core;

public interface SslConfig {
    Resource a(int resourceId);
}
