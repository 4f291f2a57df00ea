/*
 * Replays held notifications to a newly attached sink in order, end of stream, available chunks,
 * then stopped; it is skipped if another sink took its place first.
 */
package audio.source;

import app.audio.pipeline.ChunkSink;

class SinkNotifyTask implements Runnable
{
    final SinkAudioSource source;
    final ChunkSink sink;
    
    SinkNotifyTask(SinkAudioSource src, ChunkSink chunkSink)
    {
        this.source = src;
        this.sink = chunkSink;
    }
    
    public void run()
    {
        if ( sink != source.sink )
            return;
        
        if ( source.pendingEnd ) {
            source.pendingEnd = false;
            sink.onChunkRemoved( source );
        }
        
        if ( !source.isEmpty() )
            sink.onChunkAdded( source );
        
        // Unlike pendingEnd, pendingStopped is not cleared after delivery.
        if ( source.pendingStopped )
            sink.onChunkDiscarded( source );
    }
    
}
