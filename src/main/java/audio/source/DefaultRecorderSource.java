package audio.source;

import app.audio.pipeline.AudioChunk;
import app.audio.pipeline.AudioType;
import app.audio.pipeline.PcmAudioChunk;

/** A subclass of {@link AbstractRecorderSource} that provides {@link PcmAudioChunk}s */
public class DefaultRecorderSource extends AbstractRecorderSource {
    /**
     * Create a recorder source, providing PCM_16 audio
     *
     * @param type
     *            The type of audio for the source to provide. <i>Must</i> be PCM encoded.
     */
    public DefaultRecorderSource(AudioType type) {
        super(type);
    }

    /**
     * Wraps the samples read from the microphone into a chunk.
     */
    @Override
    protected AudioChunk createChunk(AudioType audioType, short[] data, long time) {
        // newChunk is protected, so a subclass can change how chunks are built without touching
        // readChunk.
        return newChunk(audioType, data, time);
    }

    /**
     * A function to get the chunks of the audio
     *
     * @param audioType
     *            The information of the audio
     * @param shortArray
     *            The array of the audio data
     * @param timeStamp
     *            The time stamp of the chunk
     * @return The chunk of the audio
     */
    protected PcmAudioChunk newChunk(AudioType audioType, short[] shortArray, long timeStamp) {
        // readChunk allocates a new array for every read, so chunks never share sample arrays.
        return new PcmAudioChunk(audioType, shortArray, timeStamp);
    }

}
