/*
 * Stand-in for the speech SDK's session usage tracker (speech.recognition.SessionTracker, with the engine
 * internals, not in the tree): a plain stand-in that keeps nothing.
 */
package speech.recognition;

class SessionTracker {
    private static final SessionTracker instance = new SessionTracker();

    static SessionTracker getInstance() {
        return instance;
    }

    void track(String key, Object value) {
    }
}
