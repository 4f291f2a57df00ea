/*
 * Stand-in for the speech SDK's session with its cloud recognition server (speech.sdk.engine.core.session),
 * which no registry serves and whose service is not here: a plain stand-in that holds the answer the server
 * gives to the recognitions of this run (the text it hears, or none: then no speech was recognized), which the
 * RequestQueue stand-in reads.
 */
package speech.sdk.engine.core.session;

import java.util.UUID;

import sdk.speech.core.internal.session.ServiceRequest;

public class ServerSession {
    /** The text the server recognizes in each utterance; null: nothing recognized. */
    public static String transcript;

    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return id;
    }

    public void addTransaction(ServiceRequest request, int priority) {
    }

    public void close() {
    }
}
