/*
 * Stand-in for the speech SDK's audio buffer stage (sdk.speech.core.internal.audio.pipeline; the engine is not in
 * the tree): a filter of the tree's audio pipeline that passes its input's chunks on as they come, telling its level
 * listener each chunk's level, and tells its sink when the input stops.
 */
package sdk.speech.core.internal.audio.pipeline;

import app.audio.pipeline.AudioFilter;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.ChunkSource;
import app.audio.pipeline.LevelListener;
import app.audio.pipeline.PcmAudioChunk;

import java.util.ArrayList;
import java.util.List;

public class ChunkBuffer extends AudioFilter<PcmAudioChunk, PcmAudioChunk> {
    private final LevelListener levels;
    private final List<PcmAudioChunk> chunks = new ArrayList<>();
    private ChunkSink<PcmAudioChunk> sink;

    public ChunkBuffer(LevelListener levels) {
        super(null);
        this.levels = levels;
    }

    @Override
    protected void onChunkAdded(ChunkSource<PcmAudioChunk> source, ChunkSink<PcmAudioChunk> input) {
        for (PcmAudioChunk chunk : source.readAll(input)) {
            chunks.add(chunk);
            if (levels != null) {
                levels.onLevelChanged(chunk.getLevelDb(), false);
            }
        }
        if (sink != null) {
            sink.onChunkAdded(this);
        }
    }

    @Override
    protected void onChunkRemoved(ChunkSource<PcmAudioChunk> source, ChunkSink<PcmAudioChunk> input) {
    }

    @Override
    protected void onChunkDiscarded(ChunkSource<PcmAudioChunk> source, ChunkSink<PcmAudioChunk> input) {
        if (sink != null) {
            sink.onChunkDiscarded(this);
        }
    }

    @Override
    public int availableCount(ChunkSink<PcmAudioChunk> sink) {
        return chunks.size();
    }

    @Override
    public PcmAudioChunk takeChunk(ChunkSink<PcmAudioChunk> sink) {
        return chunks.isEmpty() ? null : chunks.remove(0);
    }

    @Override
    public AudioType getAudioType() {
        return getInputFormat();
    }

    @Override
    protected void onAttach(ChunkSink<PcmAudioChunk> sink) {
        this.sink = sink;
    }

    @Override
    protected void onDetach(ChunkSink<PcmAudioChunk> sink) {
        this.sink = null;
    }

    @Override
    public int size() {
        return chunks.size();
    }

    @Override
    public boolean isReady() {
        return isInputReady();
    }
}
