/*
 * Begins a start on the scheduler thread: it rejects a second start while running, creates a
 * worker thread when the source owns one and uses its handler as dispatcher, stores the listener,
 * resets the state flags and hands startSource to the dispatcher.
 */
package audio.source;

import app.speech.toolkit.core.util.common.Logger2;
import app.speech.toolkit.core.util.common.checks.Preconditions;
import app.speech.toolkit.core.util.threads.WorkerThread;

class StartRecordingTask implements Runnable
{
    final BaseAudioSource source;
    final BaseAudioSource.SourceListener listener;
    
    StartRecordingTask(BaseAudioSource src, BaseAudioSource.SourceListener l)
    {
        source = src;
        listener = l;
    }
    
    @Override
    public void run()
    {
        Preconditions.checkState( this,
                source.running == false,
                "Already started" );
       
        // A new worker is made on each start; CloseSourceTask quits it and clears the reference.
        if ( source.ownsRecorder ) {
            source.recorderSource = new WorkerThread( "com.nuance.dragon.toolkit.audio.sources.RecorderSource" );
            source.recorderSource.start();
            source.dispatcher = source.recorderSource.getHandler();
        }
        
        Logger2.debug( this, "Starting recording" );
        
        source.listener = listener;
        source.running = true;
        source.stopping = false;
        source.finished = false;
        source.dispatcher.post( new StartCheckTask( this ) );
    }
}
