/*
 * Stand-in for the speech SDK's worker thread (speech.sdk.engine.core.util.concurrent), which no registry
 * serves: a plain stand-in handed to the SoundPlayer stand-in.
 */
package speech.sdk.engine.core.util.concurrent;

public class WorkerThread {
}
