/*
 * Queues one chunk on the source's list and then tells the attached sink, both on the scheduler
 * thread that posted the task.
 */
package audio.source;

import app.audio.pipeline.AudioChunk;

class AddChunkTask implements Runnable
{
    final BaseAudioSource source;
    final AudioChunk chunk;
    
    AddChunkTask(BaseAudioSource src, AudioChunk chunk)
    {
        this.source = src;
        this.chunk = chunk;
    }
    
    @Override
    public void run()
    {
        source.chunks.add( chunk );
        source.notifyChunkAvailable();
    }
}
