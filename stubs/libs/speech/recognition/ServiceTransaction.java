/*
 * Stand-in for the speech SDK's app-service request (speech/recognition/ServiceTransaction.java of the tree
 * stays out: it needs the engine's internals to reach the cloud service). A plain stand-in: nothing is sent.
 */
package speech.recognition;

import org.json.JSONObject;

class ServiceTransaction implements SpeechRequest {
    private final SpeechSessionImpl session;

    ServiceTransaction(SpeechSessionImpl session, SpeechOptions options, SpeechListener listener, String service, JSONObject data) {
        this.session = session;
    }

    public String getSessionId() {
        return session.getSession().getId();
    }

    public void cancel() {
    }

    public void pause2() {
    }

    public float getProgress() {
        return 0;
    }

    public Session getSession() {
        return session;
    }
}
