package audio.source;

import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.ChunkSink;
import app.audio.pipeline.ChunkSource;
import app.speech.toolkit.core.util.common.Logger2;
import app.speech.toolkit.core.util.common.ResultCallback;

/**
 * Serves a single sink. End and stop notices raised while no sink is attached are stored and
 * replayed on attach.
 */
public abstract class SinkAudioSource<ChunkType extends AudioChunk> extends ChunkSource<ChunkType>
{
    boolean pendingEnd;
    boolean pendingStopped;
    ChunkSink<ChunkType> sink;
    
    protected SinkAudioSource(ResultCallback scheduler)
    {
        super(scheduler);
    }
    
    @Override
    protected final void onAttach(ChunkSink<ChunkType> sink)
    {
        this.sink = sink;
        // onSinkAttached runs before the replay is posted.
        this.onSinkAttached(sink);
        // Replays pending notifications to the new sink
        this.scheduler.post(new SinkNotifyTask(this, sink));
    }
    
    @Override
    protected final void onDetach(ChunkSink<ChunkType> sink)
    {
        // Detaching a sink other than the current one changes nothing.
        if ( sink == this.sink ) {
            this.sink = null;
            this.onSinkDetached( sink );
        } else
            Logger2.warn(this, "Wrong sink disconnected");
    }

    protected void onSinkAttached(ChunkSink<ChunkType> sink)
    {
    }
    
    protected void onSinkDetached(ChunkSink<ChunkType> sink)
    {
    }
    
    /**
     * Notify the sink there is audio chunk ready for it 
     */
    public void notifyChunkAvailable()
    {
        // With no sink, the notice is dropped; the replay on attach reports waiting chunks
        // instead.
        if ( sink != null )
            sink.onChunkAdded(this);
    }
    
    protected void notifyEndOfStream()
    {
        if ( sink != null )
            sink.onChunkRemoved(this);
        else
            pendingEnd = true;
    }
    
    /** Notify the sink the source is no longer ready */
    public void notifyStopped()
    {
        // pendingStopped only blocks repeats when no sink is attached. While a sink is attached,
        // every call notifies, so callers guard against repeats themselves.
        if ( pendingStopped == false ) {
            if (sink != null)
                sink.onChunkDiscarded(this);
            else
                pendingStopped = true;
        }
    }
    
    /**
     * Removes and returns the next chunk for the attached sink.
     *
     * @return The new chunk, or null if there is no such chunk now.
     */
    protected abstract ChunkType nextChunk();

    @Override
    public final ChunkType takeChunk(ChunkSink<ChunkType> sink) {
        // Sinks other than the attached one get null here and 0 from availableCount.
        if (sink == this.sink)
            return nextChunk();
        else
            return null;
    }
    @Override
    public final int availableCount(ChunkSink<ChunkType> sink) {
        if (sink == this.sink)
            return size();
        else
            return 0;
    }
}
