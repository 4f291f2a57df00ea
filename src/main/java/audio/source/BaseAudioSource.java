package audio.source;

import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.AudioType;
import app.speech.toolkit.core.util.common.Logger2;
import app.speech.toolkit.core.util.common.ResultCallback;
import app.speech.toolkit.core.util.common.Worker;
import app.speech.toolkit.core.util.common.checks.Preconditions;

import java.util.LinkedList;
import java.util.List;

/**
 * An audio source that provides a data stream to a {@link app.audio.pipeline.ChunkSink}.
 *
 * @param <AudioChunkType>
 * The specific type of {@link AudioChunk} used.
 */
public abstract class BaseAudioSource<AudioChunkType extends AudioChunk> extends SinkAudioSource<AudioChunkType>
{
    /**
     * A listener interface for listening to recording state changes events on {@link BaseAudioSource} objects.
     *
     * @param <AudioChunkType>
     * The specific type of {@link AudioChunk} this source provides.
     */
    public interface SourceListener<AudioChunkType extends AudioChunk>
    {
        /**
         * Notifies that the recording has started.
         *
         * @param source
         * The audio source that started recording.
         */
        public void onStarted(BaseAudioSource<AudioChunkType> source);
        
        /** 
         * Notifies that the recording finished successfully.
         * @param source The event originator.
         */
        public void onFinished(BaseAudioSource<AudioChunkType> source);
        
        /** 
         * Notifies that the recording failed
         * @param source The event originator.
         */
        public void onFailed(BaseAudioSource<AudioChunkType> source);
    }
    
    final AudioType audioType; /* Audio Type provided as parameter to constructor */
    boolean running;
    Worker recorderSource;
    ResultCallback dispatcher; /* Handler the source runs on; taken from the worker thread if none was given */
    /**
     * True when no handler was given; a worker thread is then created on each start.
     */
    boolean ownsRecorder;
    boolean stopping;
    SourceListener<AudioChunkType> listener;
    final List<AudioChunkType> chunks;
    
    boolean finished; /* set once the source has closed */
    
    public BaseAudioSource(AudioType audioType, ResultCallback bufferProvider)
    {
        this(audioType, bufferProvider, null);
    }
    
    /**
     * @param type The type of audio provided by this class
     * @param bufferProvider The handler to run the source on; a worker thread is created if null
     * @param dispatcher The scheduler used to notify the sink
     */
    public BaseAudioSource(AudioType type, ResultCallback bufferProvider, ResultCallback dispatcher)
    {
        super(dispatcher);
        Preconditions.checkNotNull("audioType", type);
        // Subclass fields are not yet assigned here, so isSupported overrides must depend only on
        // their argument.
        Preconditions.checkArgument("audioType", "a type supported by this player", isSupported(type));
        audioType = type;
        
        chunks = new LinkedList<AudioChunkType>();
        // Either a worker thread created at start or the given handler becomes the dispatcher.
        if (bufferProvider == null)
        {
            ownsRecorder = true;
            recorderSource = null;
        } 
        else
        {
            recorderSource = null;
            this.dispatcher = bufferProvider; 
        }
        finished = false;
    }
    
    @Override
    public int size()
    {
        return chunks.size();
    }
    
    /**
     * Removes and returns the oldest queued chunk.
     *
     * @return The chunk, or null if there is no such chunk now.
     */
    @Override
    protected AudioChunkType nextChunk()
    {
        if ( !chunks.isEmpty() )
            return chunks.remove(0);
        else
            return null;
    }
    
    @Override
    public boolean isReady()
    {
        // Ready until the source closes, even while no chunks are queued.
        return !finished;
    }
    
    /**
     * Returns the type of audio the source will generate.
     * @return The audio output type.
     */
    @Override
    public AudioType getAudioType()
    {
        return this.audioType;
    }
    
    /** 
     * Checks if a specific audio type is supported by this audio source.
     * @param type The audio type's format.
     * @return true if this format is supported, false otherwise.
     */
    protected abstract boolean isSupported(AudioType type);
    
    /**
     * Request the source start streaming
     *
     * @param l
     * The listener for changes in source state.
     */
    public void start(SourceListener<AudioChunkType> l)
    {   
        // The recorder itself starts later, on the dispatcher, once this task runs.
        scheduler.execute(new StartRecordingTask(this, l));
    }
    
    protected abstract boolean startSource(AudioType audioType);
    
    /** Starts the source without a listener. */
    public void clearListener()
    {   
        this.start((SourceListener)null);
    }

    /** Request acquisition to stop. {@link SourceListener#onFinished(BaseAudioSource)} will be send when it does */
    public void requestStop()
    {   
        scheduler.execute(new StopRecordingTask(this));
    }

    /**
     * A subclass will call notifyStarted() when it starts to provide audio.
     * This will notify the listener BUT will NOT send an {@link AudioChunk} since
     * it may be asynchronous.
     */
    protected void notifyStarted()
    {   
        // Posted, so the listener hears about the start after the caller returns rather than
        // inside it.
        scheduler.post(new NotifyStartedTask(this));
    }

    /** Called from a subclass on stopping the source.
     *  The listener will be notified and the recorderSource will be discarded 
     */
    protected void closeSource()
    {
        // A close from here always reports success.
        handleSourceClosed(true);
    }

    protected void notifyEndOfData()
    {
        scheduler.post(new EndOfDataTask(this));
    }
    
    /**
     * Queues a new chunk and notifies the sink that audio is available.
     */
    protected void handleNewChunk(AudioChunkType chunk)
    {   
        Logger2.verbose( this, "[LATCHK] handleNewAudio() audio:" + chunk );
        // The chunk joins the list only when the posted task runs; size does not count it before
        // then.
        scheduler.post(new AddChunkTask(this, chunk));
    }    

    /** Closes the source and notifies the listener whether it finished successfully. */
    protected void handleSourceClosed(boolean finishedSuccessful)
    {   
        Logger2.debug( this, "handleSourceClosed()" );
        // Posted; the sink and listener are told from CloseSourceTask.
        scheduler.post(new CloseSourceTask(this, finishedSuccessful));
    }
    
    /** Subclasses must override this to actually stop the source. 
     * closeSource must be called after this (directly or indirectly)
     */
    protected abstract void onStop();
}
