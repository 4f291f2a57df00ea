package app.audio.pipeline;

import junit.framework.Assert;

/**
 * Common base class for all audio chunks. Audio data is available either as short array or as byte array.
 * <p>
 * All public fields of this class are final.
 */
public abstract class AudioChunk {
  /**
   * State of speech detection.
   */
  public static enum SpeechState {
    /**
     * Unknown speech-state.
     */
    UNKNOWN,

    /**
     * No speech included in this chunk.
     */
    NO_SPEECH,
    /**
     * Speech included in this chunk.
     */
    SPEECH
  }

  /**
   * The audio format this chunk contains.
   */
  public final AudioType format;
  /**
   * The audio data contained in this chunk. The audio format is specified in {@link #format}.
   * Either short array or byte array must be available.
   */
  public final short[] shorts;
  /**
   * The audio data contained in this chunk. The audio format is specified in {@link #format}.
   * Either byte array or short array must be available.
   */
  public final byte[] bytes;
  /**
   * The start timestamp of this audio chunk.
   */
  public final long timestamp;
  /**
   * The timestamp of the end of this audio chunk
   */
  public final long endTimestamp;
  /**
   * The number of millisecond captured
   */
  public final int length;
  /**
   * The result of the speech detection, or {@link SpeechState#UNKNOWN} if not available.
   */
  public final SpeechState speechState;
  /**
   * Markers found in this audio chunk.
   */
  public final TtsMarker[] markers;

  /**
   * Creates a new audio chunk. The data is kept by reference only.
   *
   * @param audioType     the format + encoding the provided audio data implements, must not be {@code null}
   * @param shorts        audio data as short array or {@code null}
   * @param bytes         audio data as byte array or {@code null}
   * @param captureMillis the start timestamp of this chunk
   * @param length        the length of the audio data encoded in this chunk, in milliseconds, not negative.
   * @param speechState   the result of the speech detection, must not be {@code null}
   * @param markers       Markers found in this audio chunk.
   */
  protected AudioChunk(AudioType audioType,  short[] shorts, byte[] bytes, long captureMillis, int length,
                    SpeechState speechState, TtsMarker[] markers) {
    // These junit asserts throw AssertionFailedError, not IllegalArgumentException. They fire on a
    // null format or speech state, a negative length, or when both arrays are null.
    Assert.assertNotNull(audioType);
    Assert.assertNotNull(speechState);
    Assert.assertTrue(length >= 0);
    // Both arrays may be non-null; readers decide which one to use.
    Assert.assertTrue(shorts != null || bytes != null);

    this.format = audioType;
    this.shorts = shorts;
    this.bytes = bytes;
    this.timestamp = captureMillis;
    // The end is the start plus the duration in ms, e.g. a start of 1000 and a length of 20 gives
    // 1020.
    this.endTimestamp = captureMillis + length;
    this.length = length;
    this.speechState = speechState;
    // The arrays and the markers are stored by reference, and markers may be null.
    this.markers = markers;
  }

  @Override
  public String toString() {
    // A missing array prints as -1, so it can be told apart from an empty array, which prints 0.
    return new StringBuilder()
            .append("[").append(format).append("], ")
            .append(bytes == null ? -1 : bytes.length).append(", ")
            .append(shorts == null ? -1 : shorts.length).append(", ")
            .append(length).append(", ")
            .append(timestamp).append(", ")
            .append(endTimestamp).append(", ")
            .append(speechState)
            .toString();
  }
}
