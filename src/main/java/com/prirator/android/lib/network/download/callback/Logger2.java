/*
 * Logging callbacks for plain messages, tagged messages, errors with a throwable, and progress
 * counts.
 */
package com.prirator.android.lib.network.download.callback;

public interface Logger2 {
    void log(String message);

    void logMessage(String tag, String message);

    void logError(String message, Throwable throwable);

    void logProgress(String tag, long sofar, long total);

}
