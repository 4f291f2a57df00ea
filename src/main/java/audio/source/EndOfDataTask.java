/*
 * Delivers end of stream on the scheduler thread; with no sink attached it is held as pending.
 */
package audio.source;

class EndOfDataTask implements Runnable
{
    final BaseAudioSource source;
    
    EndOfDataTask(BaseAudioSource src)
    {
        this.source = src;
    }
    
    public void run()
    {
        source.notifyEndOfStream();
    }
    
}
