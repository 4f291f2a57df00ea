/*
 * Stand-in for the speech SDK's thread and callback factory (speech.sdk.engine.core.util.concurrent), which no
 * registry serves: a plain stand-in for the player's threads, which play nothing here.
 */
package speech.sdk.engine.core.util.concurrent;

public class ClientFactory {
    public static ResultCallback createCallback() {
        return new ResultCallback();
    }

    public static WorkerThread createWorkerThread() {
        return new WorkerThread();
    }
}
