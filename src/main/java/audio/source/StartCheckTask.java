/*
 * Runs startSource on the dispatcher thread and, if it fails, closes the source so the listener
 * gets onFailed.
 */
package audio.source;

class StartCheckTask implements Runnable
{
    final StartRecordingTask owner;
    
    StartCheckTask(StartRecordingTask task)
    {
        this.owner = task;
    }
    
    @Override
    public void run()
    {
        boolean succeeded = owner.source.startSource(owner.source.audioType);
        if (!succeeded)
            owner.source.handleSourceClosed(succeeded);
    }
}
