package audio.source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.AudioType;
import app.speech.toolkit.core.data.arrays.ArrayHelper;
import app.speech.toolkit.core.util.common.Logger2;
import app.speech.toolkit.core.util.common.ResultCallback;
import app.speech.toolkit.core.util.common.checks.Preconditions;

import junit.framework.Assert;

/** Creates a sink based audio source that reads audio from the microphone. <br/>
 *  This abstract class is generalized for any type of {@link AudioChunk}.
 *
 *  The default subclass is {@link DefaultRecorderSource}
 */
public abstract class AbstractRecorderSource<AudioChunkType extends AudioChunk> extends BaseAudioSource<AudioChunkType>
{
    private int audioSource;
    protected int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    protected int channelCount = 1;
    private int readSize;
    private final int bufferLengthMs;
    /**
     * Samples delivered since start; chunk timestamps are derived from it.
     */
    private int samplesRead;
    private long startTimeMs;
    private AudioType recordingType;
    
    boolean stopped; /* set once the recorder is released */
    Handler handler;
    Runnable periodicTask; /* Our polling loop */
    AudioRecord recorder;
    private final int notificationPeriodMs;
    
    /**
     * Create a recorder source
     * @param type The type of audio for the source to provide. <i>Must</i> be PCM encoded. 
     */
    protected AbstractRecorderSource(AudioType type)
    {
        // By default chunks hold 400 ms of buffer, reads are 20 ms apart, and a worker thread is
        // created because no handler is given.
        this(type, 400, null);
    }
    
    private void releaseRecorder()
    {
        // Set first so that marker callbacks and polls still queued return without touching the
        // released recorder.
        this.stopped = true;
        if(this.recorder != null)
        {
            // AudioRecord.stop throws IllegalStateException on a recorder that was not
            // initialized.
            if(recorder.getState() == AudioRecord.STATE_INITIALIZED)
            {
                Logger2.debug(this, "cleanup() stop _recorder.");
                this.recorder.stop();
            }
            Logger2.debug(this, "cleanup() release _recorder.");
            this.recorder.release();
        }
    }
    
    final AudioChunkType readChunk()
    {
        if(this.stopped)
        {
            return null;
        }
        final short[] buffer = new short[readSize];
        
        int len = 0, totalRead = 0, sz = buffer.length;
        // Keeps reading until readSize samples are in, or until read returns zero or a negative
        // error code.
        while ((len = recorder.read(buffer, totalRead, sz)) > 0)
        {
            totalRead += len;
            sz -= len;
            if (sz <= 0)
                break;
        }
        
        // A read that gets nothing releases the recorder and closes the source as failed.
        if (totalRead <= 0)
        {
            Logger2.error(this, "readBuffer() _recorder.read() didn't read any audio!!!");
            this.releaseRecorder();
            this.handleSourceClosed(false);
            
            return null;
        }

        AudioChunkType chunk = null;
        
        // A short read gives a chunk trimmed to the samples actually read.
        if (totalRead < buffer.length)
        {
            Logger2.warn(this, "readBuffer() _recorder.read() didn't read expected len!!! " + totalRead);
            final short[] newBuffer = ArrayHelper.copyRange(buffer, 0, totalRead );
            // The first chunk's start time is set back by that chunk's own duration, taken at the
            // moment it finished reading.
            if (samplesRead == 0)
                startTimeMs = SystemClock.uptimeMillis() - recordingType.durationOfSamples(totalRead);
            // Later timestamps come from the count of samples already delivered, not from the
            // clock.
            long time = startTimeMs + recordingType.durationOfSamples(samplesRead);
            chunk = createChunk(recordingType, newBuffer, time);
        }
        else
        {
            if (samplesRead == 0)
                startTimeMs = SystemClock.uptimeMillis() - recordingType.durationOfSamples(totalRead);
            long time = startTimeMs + recordingType.durationOfSamples(samplesRead);
            chunk = createChunk(recordingType, buffer, time);
        }
        samplesRead += totalRead;
        
        return chunk;
    }
    
    protected abstract AudioChunkType createChunk(AudioType audioType, short[] buffer, long time);
    
    @Override
    protected void onStop()
    {
        // Returns early once released, for example after a failed read that already posted its own
        // close.
        if(this.stopped) 
        {
            return;
        }
        this.handler.removeCallbacks(this.periodicTask);
        // Drains one last chunk before releasing, then closes as successful.
        AudioChunkType chunk = readChunk();
        if (chunk != null)
        {
            handleNewChunk(chunk);
        }

        this.releaseRecorder();
        
        this.closeSource();
    }
    
    /**
     * Create a recorder source
     * @param type The type of audio for the source to provide. <i>Must</i> be PCM encoded.
     * @param bufferLengthMs The buffer size, how often data is read from the microphone in milliseconds.
     * @param bufferProvider The handler to run the source on; a worker thread is created if null
     */
    protected AbstractRecorderSource(AudioType type, int bufferLengthMs, ResultCallback bufferProvider)
    {
        this(MediaRecorder.AudioSource.VOICE_RECOGNITION, type, bufferLengthMs, bufferProvider);
    }
    
    /**
     * Example: 2 bytes * 16000 Hz * 400 ms * 1 channel / 1000 = 12800 bytes. The product must fit
     * in an int; at 48000 Hz mono that limits milliseconds to about 22300.
     */
    private int bytesForMs(int bytesPerSample, int sampleRate, int milliseconds)
    {
        return ((bytesPerSample * sampleRate * milliseconds * channelCount) / 1000);
    }
    
    /** 
     * Creates the AudioRecord for the requested sample rate and starts reading from it.
     */
    @Override
    protected boolean startSource(AudioType audioType)
    {
        // Only PCM_16 is accepted; any other encoding throws a junit AssertionFailedError.
        Assert.assertTrue(audioType.encoding == AudioType.Encoding.PCM_16);
        this.stopped = false;
        this.recordingType = audioType;
        samplesRead = 0;
        // Sample rates not listed are recorded at 16000.
        int freq = 16000;
        switch(audioType.sampleRate)
        {
        case 8000:
            freq = 8000;
            break;
        case 11025:
            freq = 11025;
            break;
        case 16000:
            freq = 16000;
            break;
        case 22050:
            freq = 22050;
            break;
        case 44100:
            freq = 44100;
            break;
        case 48000:
            freq = 48000;
            break;
        default:
            break;
        }
        final int bufSize = bytesForMs(2, freq, bufferLengthMs);
        // Samples per read. At 16000 Hz, 20 ms and mono this is 320.
        readSize = (freq * notificationPeriodMs * channelCount / 1000);
        
        // Uses the larger of the system minimum and the requested buffer size.
        int bufSizeBytes = getMinBufferSize(bufSize, freq, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(this.audioSource,
                freq, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufSizeBytes);
        
        // On failure the recorder is released and false is returned, and StartCheckTask then
        // reports the failure.
        if(recorder.getState() != AudioRecord.STATE_INITIALIZED)
        {
            Logger2.error(this, "startRecordingInternal() instantiate AudioRecord failed!!!");
            this.releaseRecorder();
            return false;
        }
        
        // At the defaults the marker is 160 and polls run every 10 ms.
        int markerPos = readSize / 2;
        int pollingPeriodMs = notificationPeriodMs / 2;
        // The Handler binds to the current thread's Looper, which is the dispatcher thread
        // startSource is posted to; a thread without a Looper makes this throw.
        this.handler = new Handler();
        this.periodicTask = new PeriodicReadTask(this, markerPos, pollingPeriodMs);
        AudioRecord.OnRecordPositionUpdateListener listener = new MarkerListener(this, markerPos, pollingPeriodMs);
        recorder.setRecordPositionUpdateListener(listener);
        recorder.startRecording();
        // Called directly so that the first read happens right away and the poll fallback is armed
        // without waiting for a marker.
        listener.onMarkerReached(recorder);
        
        return true;
    }

    /**
     * Create a recorder source
     * @param audioSource The audio source to use for the recorder.
     * @param type The type of audio for the source to provide. <i>Must</i> be PCM encoded.
     * @param bufferLengthMs The buffer size, how often data is read from the microphone in milliseconds.
     * @param bufferProvider The handler to run the source on; a worker thread is created if null
     */
    protected AbstractRecorderSource(int audioSource, AudioType type, int bufferLengthMs, ResultCallback bufferProvider)
    {
        this(audioSource, type, bufferLengthMs, 20, bufferProvider);
    }
    
    /** Uses the system minimum buffer size when it is valid and larger than the suggested one */
    private int getMinBufferSize(int suggestedBufferSize, int freq, int channelConfig, int encoding)
    {
        int sz = AudioRecord.getMinBufferSize(freq, channelConfig, encoding);
        if(sz != AudioRecord.ERROR_BAD_VALUE && sz != AudioRecord.ERROR && sz > suggestedBufferSize)
        {
            return sz;
        }
        return suggestedBufferSize;
    }
    
    /**
     * Create a recorder source
     * @param audioSource The audio source to use for the recorder.
     * @param type The type of audio for the source to provide. <i>Must</i> be PCM encoded.
     * @param bufferLengthMs The buffer size, how often data is read from the microphone in milliseconds.
     * @param notificationPeriodMs The period between reads.
     * @param bufferProvider The handler to run the source on; a worker thread is created if null
     */
    protected AbstractRecorderSource(int audioSource, AudioType type, int bufferLengthMs, 
            int notificationPeriodMs, ResultCallback bufferProvider)
    {
        super(type, bufferProvider);
        
        // 参数检查
        Preconditions.checkArgument("bufferLengthInMs", "stricly greater than 0", bufferLengthMs > 0);
        this.audioSource = audioSource;
        this.bufferLengthMs = bufferLengthMs;
        this.notificationPeriodMs = notificationPeriodMs;
    }
    
    @Override
    protected boolean isSupported(AudioType type)
    {
        // This is called from the base constructor before this class's fields are set, so it may
        // only look at its argument.
        return type.encoding == AudioType.Encoding.PCM_16;
    }
}
