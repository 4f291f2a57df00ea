/*
 * Accepts a stop on the scheduler thread and posts onStop to the dispatcher that ran startSource;
 * the stopping flag makes repeated requests post only one stop.
 */
package audio.source;

import app.speech.toolkit.core.util.common.Logger2;

class StopRecordingTask implements Runnable
{
    final BaseAudioSource source;
    
    StopRecordingTask(BaseAudioSource src)
    {
        this.source = src;
    }
    
    @Override
    public void run()
    {
        Logger2.debug( this, "Stopping recording" );
        if ( source.running && !source.stopping ) {
            source.stopping = true;
            source.dispatcher.post( new StopSourceTask( this ) );
        }
    }
}
