/*
 * Runs the subclass onStop on the dispatcher thread, as posted by StopRecordingTask.
 */
package audio.source;

class StopSourceTask implements Runnable
{
    final StopRecordingTask owner;
    
    StopSourceTask(StopRecordingTask task)
    {
        this.owner = task;
    }
    
    @Override
    public void run()
    {
        owner.source.onStop();
    }
}
