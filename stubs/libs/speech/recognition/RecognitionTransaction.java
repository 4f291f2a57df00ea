/*
 * Stand-in for the speech SDK's recognition transaction (speech/recognition/RecognitionTransaction.java of the
 * tree stays out: it records from the microphone, finds the end of speech and streams the audio to the cloud
 * recognizer through the engine's internals, which are not in the tree). This one reports the start of
 * recording at once; when recording stops it reports its end and the server session's answer: the text heard
 * as the transcript, or the SDK's "speech not recognized" error. Callbacks run on the main thread.
 */
package speech.recognition;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

class RecognitionTransaction implements SpeechRequest {
    private static final String NOT_RECOGNIZED = "Sorry, speech not recognized. Please try again.";

    private final SpeechSessionImpl session;
    private final SpeechListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording = true;

    RecognitionTransaction(SpeechSessionImpl session, SpeechOptions options, SpeechListener listener, String contextTag,
                           JSONObject appServerData, AudioSource source) throws RecognitionException {
        if (contextTag == null && options.getRecognitionType() == null) {
            throw new RecognitionException("Missing RecognitionType option");
        }
        this.session = session;
        this.listener = listener;
        handler.post(() -> listener.onStart(this));
    }

    @Override
    public String getSessionId() {
        return session.getSession().getId();
    }

    @Override
    public void cancel() {
        recording = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void pause2() {
        if (!recording) {
            return;
        }
        recording = false;
        String heard = speech.sdk.engine.core.session.ServerSession.transcript;
        handler.post(() -> {
            listener.onComplete(this);
            if (heard == null) {
                listener.onError(this, NOT_RECOGNIZED, new RecognitionException(NOT_RECOGNIZED, 1, 2));
                return;
            }
            Hypothesis sentence = new Hypothesis();
            sentence.text = heard;
            ResultList transcript = new ResultList();
            transcript.sentences.add(sentence);
            listener.onTranscript(this, transcript);
            listener.onSpeechDone(this, null);
        });
    }

    @Override
    public float getProgress() {
        return 0;
    }

    @Override
    public Session getSession() {
        return session;
    }
}
