/*
 * Fallback read loop for when marker callbacks stop: it re-arms the marker, reads one chunk,
 * queues it and reposts itself.
 */
package audio.source;

import app.audio.pipeline.AudioChunk;
import app.speech.toolkit.core.util.common.Logger2;

class PeriodicReadTask implements Runnable
{
    final AbstractRecorderSource recorder;
    final int markerPosition;
    final int periodMs;
    
    PeriodicReadTask(AbstractRecorderSource recorder, int markerPosition, int periodMs)
    {
        this.recorder = recorder;
        this.markerPosition = markerPosition;
        this.periodMs = periodMs;
    }
    
    @Override
    public void run()
    {
        // The loop ends here once the recorder is released, or when onStop or a marker callback
        // removes the pending run.
        if(recorder.stopped) return;
        Logger2.verbose(this, "Android audio system notifications stopped, execute periodic read.");
        recorder.recorder.setNotificationMarkerPosition(markerPosition);
        AudioChunk chunk = recorder.readChunk();
        if (chunk != null) 
        {
            recorder.handleNewChunk(chunk);
        }
        recorder.handler.postDelayed(this, periodMs);
    }
}
