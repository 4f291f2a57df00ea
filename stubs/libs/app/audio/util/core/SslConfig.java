/*
 * Stand-in for the speech toolkit's resource manager (app.audio.util.core; the toolkit is not in the tree):
 * openResource finds a resource by id.
 */
package app.audio.util.core;

public interface SslConfig {
    Resource openResource(int resourceId);
}
