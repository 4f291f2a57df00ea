/*
 * Stand-in for the speech SDK's file store (speech.sdk.engine.core.util.concurrent), which no registry serves: the
 * toolkit's file resolver, made by ClientFactory.
 */
package speech.sdk.engine.core.util.concurrent;

public interface FileStore extends app.speech.toolkit.core.util.common.FileStore {
}
