/*
 * Stand-in for the speech SDK's text-to-speech request (speech/recognition/SpeechSynthesis.java of the tree
 * stays out: it needs the engine's internals to reach the cloud synthesizer). A plain stand-in: nothing is spoken.
 */
package speech.recognition;

class SpeechSynthesis implements SpeechRequest {
    private final SpeechSessionImpl session;

    SpeechSynthesis(SpeechSessionImpl session, String text, boolean isSsml, SpeechOptions options, SpeechListener listener) {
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
