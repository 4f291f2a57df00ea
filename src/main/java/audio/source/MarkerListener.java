/*
 * Drives microphone reads from marker callbacks: each callback cancels the pending fallback read,
 * re-arms the marker, reads one chunk, reports start on the first chunk and schedules the fallback
 * again.
 */
package audio.source;

import android.media.AudioRecord;
import app.audio.pipeline.AudioChunk;
import app.speech.toolkit.core.util.common.Logger2;

class MarkerListener implements AudioRecord.OnRecordPositionUpdateListener
{
    final AbstractRecorderSource recorder;
    final int periodMs;
    final int markerPosition;
    private boolean notified;
    
    MarkerListener(AbstractRecorderSource rec, int markerPos, int pMs)
    {
        this.recorder = rec;
        this.markerPosition = markerPos;
        this.periodMs = pMs;
        this.notified = false;
    }
    
    @Override
    public void onMarkerReached(AudioRecord recorder)
    {
        if(this.recorder.stopped) return;
        Logger2.verbose(this, "Android audio system onMarkerReached invoked");
        this.recorder.handler.removeCallbacks(this.recorder.periodicTask);
        recorder.setNotificationMarkerPosition(markerPosition);
        AudioChunk chunk = this.recorder.readChunk();
        if (chunk != null) 
        {
            if(!notified)
            {
                notified = true; /* Just set the flag */
                this.recorder.notifyStarted();
            }
            this.recorder.handleNewChunk(chunk);
        }
        // Example with the default 20 ms period at 16000 Hz mono: readSize is 320 samples, so the
        // marker sits at 160 and the fallback runs 10 ms later unless another marker arrives
        // first.
        this.recorder.handler.postDelayed(this.recorder.periodicTask, periodMs);
    }
    
    @Override
    public void onPeriodicNotification(AudioRecord recorder)
    {
    }
}
