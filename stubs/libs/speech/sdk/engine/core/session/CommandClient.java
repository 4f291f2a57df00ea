/*
 * Stand-in for the speech SDK's command client (speech.sdk.engine.core.session), which no registry serves and
 * whose cloud synthesizer is not here: a plain stand-in whose answer is an audio source that stays empty; the
 * transaction neither completes nor fails.
 */
package speech.sdk.engine.core.session;

import app.audio.pipeline.ChunkSource;
import app.audio.pipeline.PcmAudioChunk;
import audio.source.QueuedAudioSource;

public class CommandClient {
    public interface Listener {
        void onTransactionStarted();

        void onTransactionComplete();

        void onTransactionError(TransactionError error);
    }

    public CommandClient(ServerSession session) {
    }

    public ChunkSource<PcmAudioChunk> send(Command command, Listener listener) {
        return new QueuedAudioSource<PcmAudioChunk>(command.audioType, null);
    }

    public void cancel() {
    }
}
