/*
 * Stand-in for the speech toolkit's worker (app.speech.toolkit.core.util.common; the toolkit is not in the tree):
 * a thread that is started, hands out its handler, and quits.
 */
package app.speech.toolkit.core.util.common;

public interface Worker {
    void start();

    ResultCallback getHandler();

    void quit();
}
