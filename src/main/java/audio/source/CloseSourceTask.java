/*
 * Finishes a source on the scheduler thread: it clears running and, on the first close only, marks
 * the source finished, tells the sink it stopped and quits any worker thread the source started.
 */
package audio.source;

class CloseSourceTask implements Runnable
{
    final BaseAudioSource source;
    final boolean succeeded;
    
    CloseSourceTask(BaseAudioSource src, boolean succeeded)
    {
        this.source = src;
        this.succeeded = succeeded;
    }
    
    public void run()
    {
        if ( source.running ) {
            source.running = false;
        }
        
        if ( source.finished == false ) {
            source.finished = true;
            
            source.notifyStopped();
            
            if ( source.recorderSource != null ) {
                source.recorderSource.quit();
                source.recorderSource = null;
            }
        }
        
        // The listener is cleared after one report, so a second queued close reports nothing more,
        // as when a failed read and closeSource both post one.
        if ( source.listener != null ) {
            if ( succeeded )
                source.listener.onFinished( source );
            else
                source.listener.onFailed( source );
            source.listener = null;
        }
        
    }
    
}
