/*
 * Calls the listener's onStarted on the scheduler thread; it does nothing when the source was
 * started without a listener.
 */
package audio.source;

class NotifyStartedTask implements Runnable
{
    final BaseAudioSource source;
    NotifyStartedTask(BaseAudioSource src)
    {
        this.source = src;
    }
    
    @Override
    public void run()
    {
        if ( source.listener != null )
            source.listener.onStarted( source );
    }
}
