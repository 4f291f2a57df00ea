/*
 * Stand-in for the speech SDK's queue of requests to the cloud recognizer (sdk.speech.core.internal.session.
 * transaction; the engine and the recognition service are not here). It takes the request's audio to its end, then
 * answers what the server session holds: the text heard (ServerSession.transcript) as the final text result, or,
 * when it holds none or no audio came, the final empty response (speech not recognized).
 */
package sdk.speech.core.internal.session.transaction;

import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.ChunkSource;
import app.audio.pipeline.PcmAudioChunk;
import sdk.speech.core.internal.protocol.pdx.PdxValue;
import speech.sdk.engine.core.session.ServerSession;

public class RequestQueue {
    public interface Listener {
        void onResponse(ServerResponse response);

        void onError(ErrorResponse error);

        void onStatusMessage(String message);
    }

    private ChunkSource<PcmAudioChunk> audio;
    private Listener listener;
    private final ChunkSink<PcmAudioChunk> recognizer = new ChunkSink<PcmAudioChunk>(null) {
        private int chunks;

        @Override
        public void onChunkAdded(ChunkSource<PcmAudioChunk> source) {
            chunks += source.readAll(this).size();
        }

        @Override
        public void onChunkRemoved(ChunkSource<PcmAudioChunk> source) {
        }

        @Override
        public void onChunkDiscarded(ChunkSource<PcmAudioChunk> source) {
            onChunkAdded(source);
            listener.onResponse(answer(chunks > 0 ? ServerSession.transcript : null));
        }
    };

    public RequestQueue(ServerSession session) {
    }

    public void addRequest(RecognitionRequest request, ChunkSource<PcmAudioChunk> audio, Listener listener) {
        this.audio = audio;
        this.listener = listener;
    }

    public void start() {
        recognizer.attachSource(audio);
    }

    public void cancel() {
        recognizer.detachSource();
    }

    private static ServerResponse answer(String heard) {
        PdxValue.PdxStruct data = new PdxValue.PdxStruct();
        if (heard == null) {
            data.put("result_format", "empty_final_response");
            return new ServerResponse("empty_final_response", data, true);
        }
        PdxValue.PdxSequence words = new PdxValue.PdxSequence();
        for (String heardWord : heard.split(" ")) {
            PdxValue.PdxStruct word = new PdxValue.PdxStruct();
            word.put("word", heardWord);
            word.put("confidence", "1");
            words.add(word);
        }
        PdxValue.PdxSequence transcriptions = new PdxValue.PdxSequence();
        transcriptions.add(new PdxValue.PdxBytes(heard));
        PdxValue.PdxSequence alternatives = new PdxValue.PdxSequence();
        alternatives.add(words);
        PdxValue.PdxSequence confidences = new PdxValue.PdxSequence();
        confidences.add(new PdxValue.PdxDouble(1));
        data.put("result_format", "rec_text_results");
        data.put("transcriptions", transcriptions);
        data.put("words", alternatives);
        data.put("confidences", confidences);
        return new ServerResponse("rec_text_results", data, true);
    }
}
